/*
 * Draws an on-screen keyboard and turns taps into text for the attached input box. The top row
 * holds four control keys, and below it four letter rows come from rows, starting at index page.
 * paint calls drawButtons, which stores each control key's rectangle in the col fields, and
 * handleTouch later hit-tests taps against those rectangles, so a paint must happen before taps on
 * the control row work. Each letter row is drawn into the shared one-row buffer image and then
 * copied to the screen. page runs from 0 to rows.length - 4 = 7, so each page step moves the
 * visible window down by one row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LetterKeyboard extends Widget {
	public int borderRed, borderGreen, borderBlue;
	public Image buffer;
	public int keyWidth;
	public int rowHeight;
	public int fontSize;
	public ScrollingTextBox input;
	public int col0X, col1X, col2X, col3X;
	public int col0Y, col1Y, col2Y, col3Y;
	public int page;
	public boolean focused2;
	/**
	 * Each string holds ten characters separated by single spaces, so column c is at index c * 2;
	 * with eleven rows, paging shows rows page to page + 3.
	 */
	public String[] rows = { "a b c d e f g h i j", "k l m n o p q r s t", "u v w x y z - . @ _", "0 1 2 3 4 5 6 7 8 9",
							 "A B C D E F G H I J",
							 "K L M N O P Q R S T",
							 "U V W X Y Z , ; : !",
							 "\u00e0 \u00e1 \u00e2 \u00e4 \u00e7 \u00e8 \u00e9 \u00ea \u00eb \u00ed",
							 "\u00ee \u00ef \u00f1 \u00f3 \u00f4 \u00f6 \u00fa \u00f9 \u00fb \u00fc",
							 "\u00df ' ? ( ) + = / & #",
							 "$ % < > [ ] { } \" ~", };
	public LetterKeyboard(Screen s, int x, int y, boolean newlineProcessing) {
		super(s, x, y, 10, 10);
		input = null;
		page = 0;
		focused2 = true;
		borderRed = 0xFF; borderGreen = 0xFF; borderBlue = 0xFF;
		// Wide screens get double-size keys, and rowHeight = height / 5 gives one control row plus
		// four letter rows: 130 / 5 = 26 or 75 / 5 = 15 pixels.
		if(s.width > s.wideThreshold) {
			width = 260;
			keyWidth = 26;
			height = 130;
			fontSize = 6;
		} else {
			width = 140;
			keyWidth = 14;
			height = 75;
			fontSize = 3;
		}
		rowHeight = height / 5;
		posX = s.width / 2 - width / 2;
		// The buffer is exactly one row high and is reused for every letter row.
		buffer = Image.createImage(width, rowHeight);
	}
	public final void paint(Graphics screen) {
		Graphics g = buffer.getGraphics();
		g.setColor(fillR, fillG, fillB);
		// While pressed, the background and the border are not redrawn; only the keys are painted.
		if(!pressed) {
			screen.setColor(fillR, fillG, fillB);
			screen.fillRoundRect(posX, posY, width, height, 5, 5);
		}
		if(focused2 && !pressed) {
			screen.setColor(borderRed, borderGreen, borderBlue);
			screen.drawRoundRect(posX, posY, width, height, 5, 5);
		}
		font.setAlignment(0);
		int curX = posX;
		int curY = posY;
		drawButtons(screen);
		curY += rowHeight;
		drawRow(screen, g, buffer, rows[page], curX, curY);
		curX = posX;
		curY += rowHeight;
		drawRow(screen, g, buffer, rows[page + 1], curX, curY);
		curX = posX;
		curY += rowHeight;
		drawRow(screen, g, buffer, rows[page + 2], curX, curY);
		curX = posX;
		curY += rowHeight;
		drawRow(screen, g, buffer, rows[page + 3], curX, curY);
	}
	/**
	 * Drawn left to right: an up chevron (page back), a down chevron (page forward), a red cross
	 * (drop focus) and a left arrow (delete).
	 */
	private void drawButtons(Graphics screen) {
		col0X = posX;
		col1X = col0X + keyWidth;
		col2X = col1X + keyWidth;
		col3X = col2X + keyWidth;
		// All four control keys share the widget's top edge.
		col0Y = col1Y = col2Y = col3Y = posY;
		screen.setColor(200, 200, 200);
		screen.drawLine(col0X + 4, col0Y + rowHeight - 4, col0X + keyWidth / 2, col0Y + 4);
		screen.drawLine(col0X + keyWidth / 2, col0Y + 4, col0X + keyWidth - 4, col0Y + rowHeight - 4);
		screen.drawLine(col1X + 4, col1Y + 4, col1X + keyWidth / 2, col1Y + rowHeight - 4);
		screen.drawLine(col1X + keyWidth / 2, col1Y + rowHeight - 4, col1X + keyWidth - 4, col1Y + 4);
		screen.setColor(200, 0, 0);
		screen.drawLine(col2X + 4, col2Y + 4, col2X + keyWidth - 4, col2Y + rowHeight - 4);
		screen.drawLine(col2X + keyWidth - 4, col2Y + 4, col2X + 4, col2Y + rowHeight - 4);
		screen.setColor(0, 150, 255);
		screen.drawLine(col3X + keyWidth - 4, col3Y + 4, col3X + 4, col3Y + rowHeight / 2);
		screen.drawLine(col3X + 4, col3Y + rowHeight / 2, col3X + keyWidth - 4, col3Y + rowHeight - 4);
		screen.setColor(255, 255, 255);
		screen.drawRect(col0X, col0Y, keyWidth, rowHeight);
		screen.drawRect(col1X, col1Y, keyWidth, rowHeight);
		screen.drawRect(col2X, col2Y, keyWidth, rowHeight);
		screen.drawRect(col3X, col3Y, keyWidth, rowHeight);
	}
	private void drawRow(Graphics screen, Graphics buffGraphics, Image buffImage, String row, int x, int y) {
		buffGraphics.setColor(fillR, fillG, fillB);
		// The whole buffer is cleared to the fill colour first, so text from the previous row does
		// not show through.
		buffGraphics.fillRect(0, 0, buffImage.getWidth(), buffImage.getHeight());
		font.drawString(buffGraphics, row, fontSize, 0, Graphics.TOP | Graphics.LEFT);
		screen.drawImage(buffImage, x, y, Graphics.TOP | Graphics.LEFT);
		for(int i = 0; i < 10; ++i)
			screen.drawRect(x + i * keyWidth, y, keyWidth, rowHeight);
	}
	// Returns the letter under the point, or '*' when it is outside the letter rows
	private char keyAt(int x, int y) {
		// Moves the point so that row 0 starts below the control row; any tap on the control row
		// gives a negative y and returns '*'.
		y -= posY + rowHeight;
		x -= posX;
		if(y < 0)
			return '*';
		int r = 0, c = 0;
		// Example on the wide layout with the widget at 0,0: a tap at (60, 40) gives y = 14 and r
		// = 0, x = 60 and c = 2, so charAt(4) on page 0 returns 'c'.
		r = y / rowHeight;
		c = x / keyWidth;
		if(r < 0 || r > 3)
			return '*';
		// rows[0].length() / 2 is 19 / 2 = 9, so columns 0 to 9 are accepted.
		if(c < 0 || c > rows[0].length() / 2)
			return '*';
		return rows[page + r].charAt(c * 2);
	}
	/**
	 * Returns true only when a character was appended; control-key taps and taps without an input
	 * box return false.
	 */
	public final boolean handleTouch(int x, int y) {
		char key = keyAt(x, y);
		if(input != null) {
			String text = input.text;
			if(key == '*') {
				if(x >= col0X && x < col0X + keyWidth && y >= col0Y && y < col0Y + rowHeight) {
					if(page > 0)
						--page;
					repaint();
				}
				if(x >= col1X && x < col1X + keyWidth && y >= col1Y && y < col1Y + rowHeight) {
					if(page < rows.length - 4)
						++page;
					repaint();
				}
				if(x >= col2X && x < col2X + keyWidth && y >= col2Y && y < col2Y + rowHeight) {
					focused = false;
					repaint();
				}
				// Deletes one character only when the text is not empty.
				if(x >= col3X && x < col3X + keyWidth && y >= col3Y && y < col3Y + rowHeight && (text.length() > 0))
					text = text.substring(0, text.length() - 1);
				// Called for every non-character tap, so the input text is set again even when
				// nothing changed.
				input.setText(text);
				return false;
			}
			input.setText(text + key);
			return true;
		}
		return false;
	}
}
