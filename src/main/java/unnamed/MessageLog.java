/*
 * Keeps a shared, bounded list of recent messages: once it holds more than 16, each add drops the
 * oldest, so it never exceeds 17.
 */
package unnamed;

import java.util.Vector;

public final class MessageLog {
    public static Vector entries;

    public static void addMessage(String message) {
        if (MessageLog.entries.size() > 16) {
            MessageLog.entries.removeElementAt(0);
        }
        MessageLog.entries.addElement(message);
    }

    static {
        MessageLog.entries = new Vector();
    }

}
