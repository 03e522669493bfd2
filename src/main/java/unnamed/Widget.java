/*
 * Base of every on-screen element: position and size, border, fill and text colours from the
 * Palette defaults, a font taken from the parent screen's button style, and state flags. repaint
 * marks the widget dirty and asks the parent to repaint if it is the current screen. contains
 * gives the pointer hit test that screens use, and paint draws the fill with an optional white
 * border. Subclasses override handleKey and paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Widget {
    public int width;
    public int height;
    public boolean boxed = false;
    public int posX;
    public int posY;
    public int borderR = Palette.borderScheme.red;
    public int borderG = Palette.borderScheme.green;
    public int borderB = Palette.borderScheme.blue;
    public int fillR = Palette.ColorScheme.red;
    public int fillG = Palette.ColorScheme.green;
    public int fillB = Palette.ColorScheme.blue;
    public int textR = Palette.textScheme.red;
    public int textG = Palette.textScheme.green;
    public int textB = Palette.textScheme.blue;
    public Font font;
    public boolean drawBorder;
    public Screen parent;
    public MultiTapKeys multiTap = new MultiTapKeys();
    public boolean dirty = true;
    public boolean pressed = false;
    public boolean focused = true;
    public boolean enabled = true;

    public Widget(Screen parent, int x, int y, int width, int height) {
        super();
        // The font comes from the parent's button style at construction, so parent must not be
        // null.
        this.font = parent.getButtonStyle();
        this.parent = parent;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }

    public final void setFillColor(int red, int green, int blue) {
        this.fillR = red;
        this.fillG = green;
        this.fillB = blue;
    }

    public void handleKey(int keyCode) {
    }

    public final void repaint() {
        this.dirty = true;
        this.parent.repaintIfCurrent();
    }

    public final boolean contains(int x, int y) {
        // The comparisons are strict, so edge pixels miss: posX 10 with width 50 accepts x from 11
        // to 59 only.
        if (x > this.posX && x < this.posX + this.width && y > this.posY && y < this.posY + this.height) {
            return true;
        }
        return false;
    }

    public final void disable() {
        this.enabled = false;
    }

    /**
     * The fill is painted first, so that a border drawn at the same rectangle stays on top of it.
     */
    public void paint(Graphics graphics) {
        graphics.setColor(this.fillR, this.fillG, this.fillB);
        graphics.fillRect(this.posX, this.posY, this.width, this.height);
        if (this.drawBorder) {
            graphics.setColor(255, 255, 255);
            graphics.drawRect(this.posX, this.posY, this.width, this.height);
        }
    }
}
