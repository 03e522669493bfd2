/*
 * Turns repeated presses of one phone key into a cycle of characters, as in multi-tap text entry.
 * keyCodes and keyLetters are parallel arrays: the key at index i cycles through the characters of
 * keyLetters[i]. Position in the cycle lives in tapIndex and lastKeyCode, so each instance tracks
 * one input stream.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class MultiTapKeys {

	public static int[] keyCodes = new int[] { Canvas.KEY_NUM1,
			Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4,
			Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_NUM8,
			Canvas.KEY_NUM9, Canvas.KEY_STAR, Canvas.KEY_NUM0, Canvas.KEY_POUND };

	public String[] keyLetters = new String[] { "1", "a\u0105bc\u01072",
			"de\u0119f3", "ghi4", "jkl\u01425", "mn\u0144o\u00f36",
			"pqrs\u015b7", "tuv8", "wxyz\u017c\u017a9", "*+", "0+", "#" };

	public int tapIndex = 0;

	public int lastKeyCode = 0;

	/**
	 * Example with "ghi4": four presses of KEY_NUM4 return g, h, i and 4, then tapIndex wraps to 0
	 * and g comes next. Pressing a different key first restarts at its first character. An
	 * unlisted code returns a space.
	 */
	public final char nextChar(int keyCode) {
		if (lastKeyCode != keyCode) {
			tapIndex = 0;
		}
		lastKeyCode = keyCode;
		int index = 0;
		char inserted;
		for (int i = 0; i < keyCodes.length; i++) {
			if (keyCodes[i] == keyCode) {
				index = i;
				inserted = keyLetters[index].charAt(tapIndex);
				if (tapIndex == keyLetters[index].length() - 1) {
					tapIndex = 0;
				} else {
					tapIndex++;
				}
				return inserted;
			}
		}
		return ' ';
	}

}
