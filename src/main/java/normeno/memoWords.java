package normeno;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ScreenCanvas;
import unnamed.WordEntry;

/**
 * MIDlet entry point. It builds one canvas, shows it and runs the word-entry screen on it,
 * starting in the "polski" language.
 */
public class memoWords extends MIDlet
{
    public WordEntry app;
    public memoWords()
    {
        super();
    }
    public void resumeMIDlet()
    {
    }
    public Display getDisplay()
    {
        return Display.getDisplay(this);
    }
    public void exitMIDlet()
    {
        // destroyApp does nothing here, so notifyDestroyed is what actually ends the MIDlet.
        destroyApp(true);
        notifyDestroyed();
    }
    public void startApp()
    {
        if(app != null)
        {
            // resumed after a pause: the screen that runs already is shown again
            getDisplay().setCurrent(app.canvas);
            return;
        }
        ScreenCanvas canvas = new ScreenCanvas(Display.getDisplay(this), this);

        //set our canvas as the current display
        getDisplay().setCurrent(canvas);
        app = new WordEntry(canvas, "", canvas.getWidth(), canvas.getHeight(),"polski");

        // The screen is attached and full-screen mode set before startScreen(), so the screen starts on
        // a canvas that is already configured.
        canvas.setScreen(app);
        canvas.setFullScreenMode(true);
        app.startScreen();
    }
    public void pauseApp()
    {
        //Nothing is stopped on a pause; startApp shows the same screen again on resume.
    }
    public void destroyApp(boolean unconditional)
    {
        //this MIDlet does nothing on a call to destroyApp.
    }
}
