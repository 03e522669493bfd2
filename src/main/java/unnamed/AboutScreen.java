/*
 * Shows the title image, a footer text box and a back button, all placed from the current screen
 * size; onResize recomputes the same positions the constructor sets. A tap inside the back button
 * is passed to dispatchKey, the entry point ScreenCanvas.keyPressed also uses, so the tap takes
 * the hardware-key path. The run loop then polls actions until KeyCodes.isNextKey accepts one, and
 * returns.
 */
package unnamed;

import app.Colors;

public final class AboutScreen extends Screen {
	
	public ImageItem titleSprite;
	public ScrollingTextBox backButton;
	public ScrollingTextBox aboutText;
	
	public AboutScreen(ScreenCanvas c, String title, int w, int h) {
		super(c, title, w, h);
		titleSprite = new ImageItem(this, "/memowords/title.png", 10, 10);
		aboutText = new ScrollingTextBox(this, Messages.footerText, 5, height / 2, width - 10, getLabelHeight(), false);
		backButton = new ScrollingTextBox(this, Messages.backLabel, width - getWidgetWidth() - 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
		backButton.setFillColor(Colors.red, Colors.green, Colors.blue);
		backButton.boxed = true;
		// Centres the image horizontally: for a width of 240 and an image width of 100, posX = 120
		// - 50 = 70.
		titleSprite.posX = width / 2 - titleSprite.width / 2;
		addWidget(aboutText);
		addWidget(backButton);
		addWidget(titleSprite);
	}
	
	public final void onResize(int w, int h) {
		width = w;
		height = h;
		backButton.posX = width - getWidgetWidth() - 3;
		backButton.posY = height - getBottomBarHeight();
		titleSprite.posX = width / 2 - titleSprite.width / 2;
		aboutText.width = width - 10;
		aboutText.height = getLabelHeight();
		aboutText.posY = height / 2;
	}
	
	public final void onPointerPressed(int x, int y) {
		// Both edges count as inside, so the hit area is one pixel wider and taller than the
		// button.
		if(x >= backButton.posX && x <= backButton.posX + backButton.width && y >= backButton.posY && y <= backButton.posY + backButton.height)
			dispatchKey(-7);
	}
	
	public final void run() {
main:	for(;;) {
			acquireCode();
			int action = acquireAction();
			if(KeyCodes.isNextKey(action))
				break main;
			try {
				// Waits five base intervals between polls; an interrupted sleep ends the loop like
				// a next key.
				Thread.sleep(Screen.sleepTime() * 5);
			} catch(Exception e) {
				break main;
			}
		}
	}
}
