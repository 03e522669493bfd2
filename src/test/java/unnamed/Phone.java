package unnamed;

import normeno.memoWords;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet headless in this JVM, with empty record stores, and works its keys. */
public final class Phone {
    public static memoWords midlet;
    public static ScreenCanvas canvas;

    public static void start() throws Exception {
        // The system class loader gives the MIDlet's classes to the tests too, so the cast below
        // and the static reads work.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "normeno.memoWords"});
        midlet = (memoWords) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.app.canvas;
        // Returns only once the first screen is up.
        waitFor(TrialScreen.class);
    }

    /** Holds the key down as a person does, so that the screen's poll sees it. */
    public static void press(int code) throws Exception {
        canvas.keyPressed(code);
        Thread.sleep(120);
        canvas.keyReleased(code);
        // Shorter than the multi-tap pause, so repeated presses of one key cycle its letters.
        Thread.sleep(150);
    }

    public static void press(int code, int times) throws Exception {
        for (int i = 0; i < times; i++) press(code);
    }

    public static void tap(int x, int y) throws Exception {
        canvas.pointerPressed(x, y);
        Thread.sleep(250);
    }

    /** Leaves full-screen mode, so that the screen shown gets shorter, checks that all its widgets stay on it, and goes back. */
    public static void shorten() throws Exception {
        canvas.setFullScreenMode(false);
        Thread.sleep(500);
        Screen screen = canvas.currentScreen;
        // 220 is the full-screen height; staying at it means the resize never came.
        if (screen.height == 220) throw new AssertionError("not resized");
        for (int i = 0; i < screen.items.size(); i++) {
            Widget widget = (Widget) screen.items.elementAt(i);
            if (widget.posY + widget.height > screen.height) throw new AssertionError("below the screen: widget " + i + " of " + screen);
        }
        canvas.setFullScreenMode(true);
        Thread.sleep(500);
    }

    public static Screen waitFor(Class type) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds.
        for (int i = 0; i < 100 && !type.isInstance(canvas.currentScreen); i++) Thread.sleep(50);
        if (!type.isInstance(canvas.currentScreen)) throw new AssertionError("not on " + type.getName() + " but " + canvas.currentScreen);
        return canvas.currentScreen;
    }

    /** From the trial screen on to the main menu, the entry n chosen. */
    public static MenuScreen2 menu(int n) throws Exception {
        MenuScreen2 menu = midlet.app;
        waitFor(MenuScreen2.class);
        Thread.sleep(200);
        // Seven steps up bring any of the eight entries to the first, so n counts from 0.
        press(-1, 7);
        press(-2, n);
        return menu;
    }
}
