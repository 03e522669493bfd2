/*
 * Connects the device Canvas to the current Screen by forwarding key presses, key releases and
 * pointer presses to it. Painting draws the screen into an offscreen buffer image and then copies
 * it to the display in one draw. The event handlers use currentScreen without a null check, so
 * setScreen must run before input arrives; paint alone skips work while there is no screen or
 * buffer. setScreen and sizeChanged set repaintAll so the next paint redraws the whole screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class ScreenCanvas extends Canvas {
	
	public Screen currentScreen;
	public MIDlet midlet;
	public Image buffer;
	
	public ScreenCanvas(Display d, MIDlet m) {
		currentScreen = null;
		buffer = null;
		midlet = m;
		d.getCurrent();
		buffer = Image.createImage(getWidth(), getHeight());
	}
	
	public final void setScreen(Screen s) {
		currentScreen = s;
		currentScreen.repaintAll = true;
	}
	
	public final void keyPressed(int c) {
		currentScreen.dispatchKey(c);
	}
	
	public final void keyReleased(int c) {
		currentScreen.resetCode();
	}
	
	public final void pointerPressed(int x, int y) {
		currentScreen.onPointerPressed(x, y);
	}
	
	public final void pointerReleased(int x, int y) {
	}

	public final synchronized void refresh() {
		repaint();
	}
	
	public final void sizeChanged(int w, int h) {
		// The buffer is recreated at the new size so the copy in paint covers the whole canvas.
		buffer = Image.createImage(w, h);
		if(currentScreen != null)
			currentScreen.repaintAll = true;
		repaint();
	}
	
	public final void paint(Graphics screen) {
		if(buffer == null || currentScreen == null)
			return;
		Graphics g = buffer.getGraphics();
		currentScreen.paint(g);
		screen.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	public final void quit() {
		midlet.notifyDestroyed();
	}
}
