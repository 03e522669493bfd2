/*
 * Produces an animated dots string that steps through empty, one, two and three dots and then
 * wraps, advancing at most once every 500 ms. setText and waitForUpdate share the object's
 * monitor: waitForUpdate marks the animation stopped and blocks until setText stores new text,
 * clears stopped and wakes every waiter. While stopped, nextDots stores and returns an empty
 * string.
 */
package unnamed;

public final class LoadingDots {
    public String text;
    public String placeholder = "";
    public int phase = 0;
    public int frame;
    public int speed = 1;
    public String dotsText;
    public long lastTick;
    public boolean stopped;
    public boolean dirty;
    public int target;
    public String searchText = "";
    public int offset;
    public int steps;

    public LoadingDots() {
        super();
        this.text = "";
        this.dotsText = "";
        this.lastTick = 0;
        this.stopped = false;
        this.dirty = false;
    }

    public final synchronized String nextDots() {
        if (this.stopped) {
            this.dotsText = "";
            return this.dotsText;
        }
        // A call within 500 ms of the last step returns the same string, so a caller can poll on
        // every frame without speeding up the animation.
        if (System.currentTimeMillis() - this.lastTick < 500L) {
            return this.dotsText;
        }
        this.lastTick = System.currentTimeMillis();
        if (this.dotsText.equals("")) {
            this.dotsText = ".";
        } else if (this.dotsText.equals(".")) {
            this.dotsText = "..";
        } else if (this.dotsText.equals("..")) {
            this.dotsText = "...";
        } else if (this.dotsText.equals("...")) {
            this.dotsText = "";
        }
        return this.dotsText;
    }

    public final synchronized void setText(String text) {
        this.dirty = false;
        this.text = text;
        this.stopped = false;
        this.notifyAll();
    }

    public final synchronized void waitForUpdate() {
        this.stopped = true;
        try {
            this.wait();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
