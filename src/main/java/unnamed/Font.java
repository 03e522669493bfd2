package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The screens' text style over the phone's own font. Every character takes a cell of the same
 * width, so that the letter keyboard's "a b c ..." rows fall into its keys, and the text is drawn
 * in colours of its own: style 1 marks the selected item, the level of a "#d" line sets its colour.
 */
public final class Font {
    /**
     * Indexed by setStyle: only 0 and 1 are valid, and any other style throws.
     */
    public static int[] styleColors = {0xFFFFFF, 0xFFFF00};
    /**
     * Indexed by a line's level, 0 to 3; any other level throws.
     */
    public static int[] levelColors = {0xFFFFFF, 0xFFFFFF, 0xFFC040, 0x80FF80};
    public javax.microedition.lcdui.Font font;
    public int height, cellWidth, color = 0xFFFFFF;

    private Font(int size, int style, int cellWidth) {
        font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, style, size);
        height = font.getHeight();
        this.cellWidth = cellWidth;
    }

    /** spacing is not used: the cell width follows the size; style is the phone font's style. */
    public static Font small(int spacing, int style) {
        return new Font(javax.microedition.lcdui.Font.SIZE_SMALL, style, 7);
    }

    public static Font medium(int spacing, int style) {
        return new Font(javax.microedition.lcdui.Font.SIZE_MEDIUM, style, 7);
    }

    public static Font large(int spacing, int style) {
        return new Font(javax.microedition.lcdui.Font.SIZE_LARGE, style, 13);
    }

    public int stringWidth(String text) {
        // Counts cells, not glyph widths: "abc" with a cell width of 7 is 21 wide.
        return text.length() * cellWidth;
    }

    public void setStyle(int style) {
        color = styleColors[style];
    }

    public void setMark(int level) {
        color = levelColors[level];
    }

    /** Text is drawn from x to the right: 0, the only alignment that is asked for. */
    public void setAlignment(int alignment) {
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(color);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Centres each glyph in its cell; a 5-wide glyph in a 7-wide cell starts 1 pixel in.
            g.drawChar(c, x + i * cellWidth + (cellWidth - font.charWidth(c)) / 2, y, anchor);
        }
    }
}
