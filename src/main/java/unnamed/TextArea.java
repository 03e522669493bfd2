/*
 * A rounded text box that shows lines of text, scrolls them a line at a time, and inserts
 * characters typed by multi-tap. setText splits the text into lines, wrapping to the box width
 * when wordWrap is set. handleKey scrolls on soft keys, picks the pending character from multiTap
 * and restarts blinkCounter. The run loop puts that character into the line at the cursor once the
 * counter has counted past 20 ticks. paint draws the box, the visible lines from topLine, two
 * corner arrow squares, the blinking cursor and any scroll bars. The line list and the cursor
 * fields are read and written by key handling, the run loop and painting; only splitLine and
 * setText are synchronized.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextArea extends Widget implements Runnable {

	/**
	 * Size of the corner arrow squares; paint resets both to the parent's margin size, and
	 * EditScreen uses them for hit testing.
	 */
	public int scrollBarWidth = 10, scrollBarHeight = 10;
	/**
	 * 1234 means that no key has been seen yet; the first handleKey call replaces it.
	 */
	public int lastKeyCode = 1234;
	/**
	 * Character waiting to be inserted; 0 after each insertion.
	 */
	public char insertChar = (char) 0;
	/**
	 * Number of run-loop ticks since the last key; the pending character is inserted once it goes
	 * past 20.
	 */
	public int blinkCounter;
	public boolean cursorActive = false;
	public Vector lines = new Vector();
	public int topLine = 0;
	public TwoPartPanel horizontalScrollBar = null;
	public Highlight verticalScrollBar = null;
	public boolean wordWrap = false;
	public int lineGap = 2;
	/**
	 * Start column 8 is clamped to the line length by splitLine at the first insertion.
	 */
	public int cursorLine = 0, cursorColumn = 8;
	public char cursorGlyph = '|';
	public boolean showCursor;

	public TextArea(Screen parent, String text, int x, int y, int width,
			int height, boolean wordWrap, boolean enabled, boolean showCursor) {
		super(parent, x, y, width, height);
		new Thread(this);
		this.wordWrap = wordWrap;
		this.showCursor = showCursor;
		setText(text);
		fillR = Theme.fieldFill.red;
		fillG = Theme.fieldFill.green;
		fillB = Theme.fieldFill.blue;
	}

	/**
	 * Each tick sleeps ten times the shared sleep time. Repeated taps reset blinkCounter, so they
	 * keep cycling letters, and the character is inserted only after about 21 quiet ticks. Moving
	 * cursorColumn on afterwards puts the next character after it.
	 */
	public final void run() {
		while (true) {
			try {
				if (showCursor == true) {
					if (cursorActive == true) {
						if (blinkCounter > 20) {
							splitLine(cursorLine, cursorColumn);
							cursorColumn++;
							repaint();
							cursorActive = false;
							insertChar = (char) 0;
						}
						blinkCounter++;
					}
				}
				Thread.sleep(Screen.sleepTime() * 5 * 2);
				repaint();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Inserts insertChar into the given line at the column; a line index past the end does
	 * nothing, and a column beyond the text length inserts at the end and moves the cursor there.
	 */
	private synchronized void splitLine(int line, int column) {
		// Example: with text "abc", column 1 and insertChar 'x', the line becomes "axbc".
		if (line >= lines.size()) {
			return;
		}
		StringBuffer sb;
		String before;
		String after;
		Line x = (Line) lines.elementAt(line);
		if (column > x.text.length()) {
			column = cursorColumn = x.text.length();
		}
		sb = new StringBuffer();
		before = x.text.substring(0, column);
		sb.append(before);
		sb.append(insertChar);
		after = x.text.substring(column, x.text.length());
		sb.append(after);
		x.text = sb.toString();
		lines.removeElementAt(line);
		lines.insertElementAt(x, line);
	}

	/**
	 * The wrap width leaves room for padding on both sides plus 2 pixels. topLine returns to 0 so
	 * the view starts at the first line. The local vector shadows the field, which is why the copy
	 * loop uses this.lines.
	 */
	public final synchronized void setText(String text) {
		topLine = 0;
		lines.removeAllElements();
		if (wordWrap == true) {
			Vector lines = TextWrapper.wrap(font, text, width
					- parent.getPadding() * 2 - 2);
			for (int i = 0; i < lines.size(); i++) {
				this.lines.addElement(lines.elementAt(i));
			}
		} else {
			lines.addElement(text);
		}
	}

	private String getFirstLine() {
		return (String) lines.elementAt(0);
	}

	/**
	 * Soft keys scroll, but they still go through multi-tap below, so they also set a pending
	 * character and restart the insertion countdown.
	 */
	public final void handleKey(int keyCode) {
		if (lastKeyCode == 1234) {
			lastKeyCode = keyCode;
		}
		if (KeyCodes.isSoftRight(keyCode)) {
			scrollDown();
		}
		if (KeyCodes.isSoftLeft(keyCode)) {
			scrollUp();
		}
		cursorActive = false;
		blinkCounter = 0;
		cursorActive = true;
		insertChar = multiTap.nextChar(keyCode);
		lastKeyCode = keyCode;
		repaint();
	}

	private void scrollUp() {
		if (topLine > 0) {
			if (verticalScrollBar != null) {
				// Each line of scrolling moves the thumb by height / lines.size() pixels, an
				// integer division, so 100 pixels with 12 lines moves it 8 pixels.
				verticalScrollBar.shadowY -= height / lines.size();
			}
			topLine--;
		}
	}

	private void scrollDown() {
		// The last top line is lines.size() minus the visible count: with 12 lines and 5 visible,
		// topLine stops at 7.
		if (topLine < lines.size() - getVisibleLineCount()) {
			if (verticalScrollBar != null) {
				verticalScrollBar.shadowY += height / lines.size();
			}
			topLine++;
		}
	}

	private int getMaxLineWidth() {
		int max = 0;
		Line line;
		for (int i = 0; i < lines.size(); i++) {
			line = (Line) lines.elementAt(i);
			if (font.stringWidth(line.text) > max) {
				max = font.stringWidth(line.text);
			}
		}
		return max;
	}

	/**
	 * Example: height 100, font height 14 and lineGap 2 give 100 / 16 = 6 whole lines.
	 */
	private int getVisibleLineCount() {
		return height / (font.height + lineGap);
	}

	/**
	 * counter2 follows the line index, so lines before topLine are skipped without moving y.
	 * counter1 moves down one line step for each drawn line. The loop stops after line topLine +
	 * visible - 1.
	 */
	private void paintLines(Graphics graphics, int x, int y, int anchor) {
		Line line;
		int counter1 = 0;
		int counter2 = 0;
		for (int i = 0; i < lines.size(); i++) {
			line = (Line) lines.elementAt(i);
			if (counter2 >= topLine) {
				// The cursor line is drawn with '_' between its two halves and without the line's
				// mark level.
				if (i == cursorLine && showCursor == true) {
					String toDraw = getTextBeforeCursor() + "_"
							+ getTextAfterCursor();
					font.drawString(graphics, toDraw, x, y + counter1, anchor);
				} else {
					font.setMark(line.level);
					font.drawString(graphics, line.text, x, y + counter1, anchor);
				}
				counter1 += font.height + lineGap;
			}
			counter2++;
			if (counter2 > topLine + getVisibleLineCount() - 1) {
				return;
			}
		}
	}

	private String getTextBeforeCursor() {
		Line x = (Line) lines.elementAt(cursorLine);
		return x.text.substring(0, cursorColumn);
	}

	private String getTextAfterCursor() {
		Line x = (Line) lines.elementAt(cursorLine);
		return x.text.substring(cursorColumn, x.text.length());
	}

	/**
	 * Draws the pending character and the cursor glyph at the same place, just after the text
	 * before the cursor. The glyph switches between '|' and ' ' on every paint, which makes it
	 * blink.
	 */
	private void paintCursor(Graphics graphics) {
		graphics.setColor(120, 10, 0);
		int offset;
		String before = getTextBeforeCursor();
		offset = font.stringWidth(before);
		int y = cursorLine * (font.height + lineGap);
		graphics.drawString(insertChar + "", posX + parent.getPadding() + offset, posY
				+ y, Graphics.TOP | Graphics.LEFT);
		graphics.drawString(cursorGlyph + "", posX + parent.getPadding() + offset, posY
				+ y, Graphics.TOP | Graphics.LEFT);
		if (cursorGlyph == '|') {
			cursorGlyph = ' ';
		} else {
			cursorGlyph = '|';
		}
	}

	public final void paint(Graphics graphics) {
		// The font is fetched again on every paint, so style changes in the parent take effect on
		// the next repaint.
		font = parent.getButtonStyle();
		graphics.setColor(fillR, fillG, fillB);
		graphics.fillRoundRect(posX, posY, width, height, 10, 10);
		graphics.setColor(borderR, borderG, borderB);
		graphics.drawRoundRect(posX, posY, width, height, 10, 10);
		graphics.setColor(textR, textG, textB);
		if (wordWrap == true) {
			paintLines(graphics, posX + parent.getPadding(), posY
					+ parent.getSpacing(), Graphics.TOP | Graphics.LEFT);
		} else {
			graphics
					.drawString(getFirstLine(), posX + parent.getPadding(), posY
							+ font.height, Graphics.BASELINE | Graphics.LEFT);
		}

		// scroll:

		scrollBarWidth = parent.getMarginSize();
		scrollBarHeight = parent.getMarginSize();

		// right top
		graphics.setColor(fillR, fillG, fillB);
		graphics.fillRect(posX + width - scrollBarWidth, posY, scrollBarWidth,
				scrollBarHeight);

		// right bottom
		graphics.fillRect(posX + width - scrollBarWidth, posY + height
				- scrollBarHeight, scrollBarWidth, scrollBarHeight);

		// top
		graphics.setColor(borderR, borderG, borderB);
		graphics
				.drawRect(posX + width - scrollBarWidth, posY, scrollBarWidth,
						scrollBarHeight);
		graphics.drawLine(posX + width - scrollBarWidth, posY + scrollBarHeight,
				posX + width - scrollBarWidth / 2, posY);
		graphics.drawLine(posX + width - scrollBarWidth / 2, posY, posX + width,
				posY + scrollBarHeight);

		// bottom
		graphics.drawRect(posX + width - scrollBarWidth, posY + height
				- scrollBarHeight, scrollBarWidth, scrollBarHeight);
		graphics.drawLine(posX + width - scrollBarWidth, posY + height
				- scrollBarHeight, posX + width - scrollBarWidth / 2, posY
				+ height);
		graphics.drawLine(posX + width - scrollBarWidth / 2, posY + height,
				posX + width, posY + height - scrollBarHeight);

		if (showCursor == true) {
			paintCursor(graphics);
		}

		float divider;
		float next;
		if (verticalScrollBar != null) {
			// The thumb shrinks in proportion to how much text is hidden: 30 lines with 6 visible
			// gives divider 5, so a 100-pixel bar gets a 20-pixel thumb. A divider under 1 is
			// raised to 1, so the thumb never gets taller than the bar.
			divider = lines.size() / (float) getVisibleLineCount();
			if (divider < 1) {
				divider = 1;
			}
			next = verticalScrollBar.height / divider;
			if (divider > 0) {
				verticalScrollBar.shadowHeight = (int) next;
				if (verticalScrollBar != null) {
					verticalScrollBar.paint(graphics);
				}
			}
		}

		if (horizontalScrollBar != null) {
			// Same proportion across the box: the widest line's pixel width over the box width, at
			// least 1, sets the inner width of the horizontal bar.
			divider = getMaxLineWidth() / (float) width;
			if (divider < 1) {
				divider = 1;
			}
			next = horizontalScrollBar.width / divider;
			if (divider > 0) {
				horizontalScrollBar.innerWidth = (int) next;
				if (horizontalScrollBar != null) {
					horizontalScrollBar.paint(graphics);
				}
			}
		}

	}

}
