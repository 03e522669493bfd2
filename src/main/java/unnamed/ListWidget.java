/*
 * Shows a vertical list of strings as a rounded box, each item centred on its own row and the
 * selected one drawn in font style 1, with small arrow squares in the top-right and bottom-right
 * corners. handleKey moves the selection with the soft keys; when not every item fits, paint shows
 * only a window of rows around the selection. updateHeight must run after items are added, and
 * both it and paint take the parent's current font and gap, so a style change alters how many rows
 * are shown. paint also overwrites scrollBarWidth and scrollBarHeight with the parent's margin
 * size, and LanguageScreen reads these two fields for its hit tests.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListWidget extends Widget {
    /**
     * Starts at 10 and is replaced by the parent's margin size on each paint, so hit tests made
     * before the first paint use 10.
     */
    public int scrollBarWidth;
    public int scrollBarHeight;
    /**
     * Index into items, starting at 0; handleKey keeps it inside 0..size-1 whenever the list has
     * items.
     */
    public int selectedIndex;
    public int maxVisible;
    public Vector items;

    public ListWidget(Screen parent, String label, int x, int y, int width, int height) {
        super(parent, x, y, width, height);
        this.items = new Vector();
        this.scrollBarWidth = 10;
        this.scrollBarHeight = 10;
        this.maxVisible = 4;
        this.fillR = Palette.listScheme.red;
        this.fillG = Palette.listScheme.green;
        this.fillB = Palette.listScheme.blue;
    }

    public final void addItem(String add) {
        this.items.addElement(add);
    }

    public final void handleKey(int code) {
        // The left soft key moves up and the right soft key moves down, stopping at either end
        // without wrapping; a repaint is requested even when the selection did not move.
        if (KeyCodes.isSoftLeft(code)) {
            if (this.selectedIndex > 0) {
                --this.selectedIndex;
            }
        } else if (KeyCodes.isSoftRight(code) && this.selectedIndex < this.items.size() - 1) {
            ++this.selectedIndex;
        }
        this.repaint();
    }

    public final String getSelected() {
        // On an empty list elementAt throws ArrayIndexOutOfBoundsException, because selectedIndex
        // is still 0.
        return (String) this.items.elementAt(this.selectedIndex);
    }

    /**
     * Pixel width of the widest item in the current font; an empty list gives 0.
     */
    public final int maxItemWidth() {
        int width = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            String item = (String) this.items.elementAt(i);
            int stringWidth;
            if ((stringWidth = this.font.stringWidth(item)) > width) {
                width = stringWidth;
            }
        }
        return width;
    }

    /**
     * The height allows for at most 6 rows. It is computed with the font refreshed from the parent.
     */
    public final void updateHeight() {
        int n = this.items.size();
        if (this.items.size() > 6) {
            n = 6;
        }
        this.font = this.parent.getButtonStyle();
        // Example: 3 items, border 4, font height 12 and gap 2 give 4 + (12 + 2) * 3 = 46.
        this.height = this.parent.getBorderWidth() + (this.font.height + this.parent.getGapSize()) * n;
    }

    private int visibleCount() {
        // Rows of font height plus gap that fit, rounded down: a height of 46 with 14 px rows
        // gives 3, because the border is not subtracted.
        return this.height / (this.font.height + this.parent.getGapSize());
    }

    public final void paint(Graphics graphics) {
        this.font = this.parent.getButtonStyle();
        graphics.setColor(this.fillR, this.fillG, this.fillB);
        graphics.fillRoundRect(this.posX, this.posY, this.width, this.height, 10, 10);
        graphics.setColor(this.borderR, this.borderG, this.borderB);
        graphics.drawRoundRect(this.posX, this.posY, this.width, this.height, 10, 10);
        // The first row starts one border width below the top of the box.
        int writeY = this.parent.getBorderWidth();
        int start = 0;
        int end = this.items.size();
        // Scrolling applies only when the items don't fit. The window starts two rows above the
        // selection. Near the end it is pinned to the last items that fit. Example: 10 items, 4
        // visible, selected 8 gives start 6, end 10.
        if (this.items.size() > this.visibleCount()) {
            if ((start = this.selectedIndex - 2) < 0) {
                start = 0;
            }
            if ((end = start + this.visibleCount()) > this.items.size()) {
                end = this.items.size();
            }
            if (this.selectedIndex >= this.items.size() - 2) {
                start = this.items.size() - this.visibleCount();
                end = this.items.size();
            }
        }
        // With start 0 and end equal to the size, every item is drawn when they all fit.
        for (int i = start; i < end; ++i) {
            String item = (String) this.items.elementAt(i);
            // Centres each item: x = left + width/2 - textWidth/2.
            int writeX = this.posX + this.width / 2 - this.font.stringWidth(item) / 2;
            if (this.selectedIndex == i) {
                this.font.setStyle(1);
            } else {
                this.font.setStyle(0);
            }
            this.font.drawString(graphics, item, writeX, this.posY + writeY, Graphics.TOP | Graphics.LEFT);
            writeY += this.font.height + this.parent.getGapSize();
        }
        this.scrollBarWidth = this.parent.getMarginSize();
        this.scrollBarHeight = this.parent.getMarginSize();
        // Both squares are filled before their outlines are drawn, so the outlines stay on top.
        graphics.setColor(this.fillR, this.fillG, this.fillB);
        graphics.fillRect(this.posX + this.width - this.scrollBarWidth, this.posY, this.scrollBarWidth, this.scrollBarHeight);
        graphics.fillRect(this.posX + this.width - this.scrollBarWidth, this.posY + this.height - this.scrollBarHeight, this.scrollBarWidth, this.scrollBarHeight);
        graphics.setColor(this.borderR, this.borderG, this.borderB);
        graphics.drawRect(this.posX + this.width - this.scrollBarWidth, this.posY, this.scrollBarWidth, this.scrollBarHeight);
        // These two lines form an upward chevron in the top square, from its bottom-left corner to
        // its top middle and down to its bottom-right corner.
        graphics.drawLine(this.posX + this.width - this.scrollBarWidth, this.posY + this.scrollBarHeight, this.posX + this.width - this.scrollBarWidth / 2, this.posY);
        graphics.drawLine(this.posX + this.width - this.scrollBarWidth / 2, this.posY, this.posX + this.width, this.posY + this.scrollBarHeight);
        graphics.drawRect(this.posX + this.width - this.scrollBarWidth, this.posY + this.height - this.scrollBarHeight, this.scrollBarWidth, this.scrollBarHeight);
        // These two lines form a downward chevron in the bottom square, from its top-left corner
        // to its bottom middle and up to its top-right corner.
        graphics.drawLine(this.posX + this.width - this.scrollBarWidth, this.posY + this.height - this.scrollBarHeight, this.posX + this.width - this.scrollBarWidth / 2, this.posY + this.height);
        graphics.drawLine(this.posX + this.width - this.scrollBarWidth / 2, this.posY + this.height, this.posX + this.width, this.posY + this.height - this.scrollBarHeight);
    }
}
