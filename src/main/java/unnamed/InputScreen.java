/*
 * Asks for one entry in a boxed input field at the top, with a back soft key at bottom left and an
 * add soft key at bottom right. Pointer presses on the soft keys are sent on as key codes -6 and
 * -7, so touch and hardware keys take the same path. run polls for actions until one ends the
 * screen; only the next action writes through WordData, using entryOffset, which must be set
 * before run starts.
 */
package unnamed;

public final class InputScreen extends Screen implements Runnable {

	public ScrollingTextBox inputField = new ScrollingTextBox(this, "", 4,
			getGapSize(), width - 8,
			getLabelHeight(), true);
	/**
	 * Slot index that WordData.addWord receives when the user chooses the next action.
	 */
	public int entryOffset;
	public ScrollingTextBox rightSoftKey;
	public ScrollingTextBox leftSoftKey;

	public InputScreen(ScreenCanvas parent, String name, int width, int height) {
		super(parent, name, width, height);
		inputField.boxed = true;
		leftSoftKey = new ScrollingTextBox(this, Messages.backLabel, 3,
				this.height - getBottomBarHeight(), getWidgetWidth() + 20,
				getLabelHeight(), true);
		leftSoftKey.setFillColor(Theme.buttonFill.red, Theme.buttonFill.green, Theme.buttonFill.blue);
		rightSoftKey = new ScrollingTextBox(this, Messages.addLabel, 
				this.width - getWidgetWidth() - 4,
				this.height - getBottomBarHeight(), getWidgetWidth(),
						getLabelHeight(), true);
		rightSoftKey.setFillColor(Theme.buttonFill.red, Theme.buttonFill.green, Theme.buttonFill.blue);
		addWidget(inputField);
		addWidget(rightSoftKey);
		addWidget(leftSoftKey);
	}

	/**
	 * Only the input field's width changes, and its position stays fixed. The soft keys get fresh
	 * sizes and are re-anchored to the new bottom corners, the left one 20 pixels wider than the
	 * right.
	 */
	public final void onResize(int width, int height) {
		this.width = width;
		this.height = height;
		inputField.width = this.width - 8;
		rightSoftKey.width = getWidgetWidth();
		rightSoftKey.height = getLabelHeight();
		rightSoftKey.posY = this.height - getBottomBarHeight();
		rightSoftKey.posX = this.width - getWidgetWidth() - 4;
		leftSoftKey.width = getWidgetWidth() + 20;
		leftSoftKey.height = getLabelHeight();
		leftSoftKey.posX = 3;
		leftSoftKey.posY = this.height - getBottomBarHeight();
	}

	public final void onPointerPressed(int x, int y) {
		// Both tests run, so a point inside both keys dispatches -6 and then -7.
		if (leftSoftKey.contains(x, y)) {
			dispatchKey(-6);
		}
		if (rightSoftKey.contains(x, y)) {
			dispatchKey(-7);
		}
	}

	public final void run() {
		while (true) {
			int keyCode = acquireCode();
			int action = acquireAction();
			// This test comes first: when the key code equals defaultCode and the action is also a
			// next action, the screen returns without storing anything.
			if (keyCode == defaultCode && KeyCodes.isConfirmKey(action)) {
				return;
			}
			if (KeyCodes.isNextKey(action)) {
				// The next action stores the word at entryOffset and saves all slots before
				// returning.
				WordData.addWord(entryOffset);
				WordData.saveSlots();
				return;
			}
			if (KeyCodes.isBackKey(action)) {
				return;
			}
			try {
				// Polls at the base sleep time, five times faster than the edit screen.
				Thread.sleep(Screen.sleepTime());
			} catch (Exception e) {
			}
		}
	}
}
