package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class DictionaryTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.press(-7);
        Phone.menu(0);
        Phone.press(-5);
    }

    static String text(TextArea area) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < area.lines.size(); i++) b.append(((Line) area.lines.elementAt(i)).text).append('\n');
        return b.toString();
    }

    @Test
    public void search() throws Exception {
        Popup popup = (Popup) Phone.waitFor(Popup.class);
        Thread.sleep(500);
        System.out.println("HINT[" + text(popup.wordList) + "] debug=" + Screen.debugFlag + " mode=" + popup.mode);
        Phone.press('2', 3);
        Phone.press('2', 1);
        Phone.press('8', 1);
        Thread.sleep(2000);
        System.out.println("IN[" + popup.inputField.text + "] [" + text(popup.wordList) + "]");
    }
}
