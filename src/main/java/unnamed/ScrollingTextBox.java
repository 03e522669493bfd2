package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Scrolling box with text for buttons. */
public final class ScrollingTextBox extends Widget
  implements Runnable {

  public int scrollX = 0;
  public int scrollY = 0;
  public boolean centred = true;
  public String text;
  public Image buffer;
  public Thread scrollThread; 

  /** 
   * Constructor
   * @param parent Screen
   * @param text Initial text
   * @param posX
   * @param posY
   * @param width
   * @param height
   * @param centred
   */
  public ScrollingTextBox(Screen parent, String text, int posX, int posY, int width, int height, boolean centred) {
    super(parent, posX, posY, width, height);
    this.text = text;
    this.centred = centred;
    // The buffer is the inner area: padding is taken off each side of the width and spacing off
    // each side of the height, so a 100x20 box with padding 4 and spacing 2 gets a 92x16 buffer.
    buffer = Image.createImage(
      width - (parent.getPadding() * 2), height - (parent.getSpacing() * 2));
    fillR = Colors.theme.red;
    fillG = Colors.theme.green;
    fillB = Colors.theme.blue;

    // The scroll thread starts here and loops while the widget is enabled, so every box built owns
    // one running thread.
    scrollThread = new Thread(this);
    scrollThread.start();
  }

  public synchronized void setText(String text) {
    this.text = text;
    buffer = Image.createImage(
      width - (parent.getPadding() * 2), height - (parent.getSpacing() * 2));
    // Text wider than the buffer turns off centring, which would otherwise reset scrollX on each
    // paint and stop the marquee; it starts at half the buffer width.
    if (font.stringWidth(this.text) > width - (parent.getPadding() * 2)) {
      //Disable horizontal alignment for scrolling text but enable the marquee
      centred = false;
      scrollX = (buffer.getWidth() / 2);
    }
    else {
      centred = true;
    }
    dirty = true;
  }

  public synchronized void setTextResized(String text, boolean resize) {
    this.text = text;
    if (resize){
      // Resizing keeps the centre fixed: a box at 10 with width 100 and new width 60 moves to 30.
      int centre = posX + (width / 2);
      width = (font.stringWidth(this.text) + (parent.getPadding() * 2));
      int textWidth = font.stringWidth(this.text);
      posX = centre - (width / 2);
      // Empty text gives a zero width, and an image needs at least one pixel.
      if(textWidth < 1) textWidth = 1;
      buffer = Image.createImage(textWidth, height - (parent.getSpacing() * 2));
    } else {
      buffer = Image.createImage(width - (parent.getPadding() * 2),
        height - (parent.getSpacing() * 2));
    }
    // As in setText, this compares against the inner width, padding taken off.
    if (font.stringWidth(this.text) > width - (parent.getPadding() * 2)) {
      //Disable horizontal alignment for scrolling text but enable the marquee
      centred = false;
      scrollX = (buffer.getWidth() / 2);
    } else {
      centred = true;
    }
    dirty = true;
  }

  /** Keep scrolling. */
  public void run() {
    while(enabled) {
      int textWidth = font.stringWidth(text);
      try {
        if (textWidth > width - (parent.getPadding() * 2)) {
          synchronized (this) {
            scrollX--;
            // Once the text has fully left on the left, it restarts from the right edge.
            if (scrollX + textWidth <= 0) {
              scrollX = width;
            }
          }
          repaint();
        }
        Thread.sleep(Screen.sleepTime());
      }
      catch(Exception e) {}
    }
  }

  /**
   * Paint the text on the button.
   * @param g Graphics
   */
  public synchronized void paint(Graphics g) {
    font = parent.getButtonStyle();
    Graphics bg = buffer.getGraphics();

    bg.setColor(fillR, fillG, fillB);
    bg.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
    if (!pressed) {
      g.setColor(fillR, fillG, fillB);
      g.fillRoundRect(posX, posY, width, height, 5, 5);
    }
    if (boxed && !pressed) {
      g.setColor(borderR, borderG, borderB);
      g.drawRoundRect(posX, posY, width, height, 5, 5);
    }
    if (centred) {
      // Centring is recomputed on every paint while centred is true, so any marquee offset is
      // overwritten.
      scrollX = (buffer.getWidth() / 2) - (font.stringWidth(text) / 2);
      scrollY = (buffer.getHeight() / 2) - (font.height / 2);
    }
    font.setStyle(0);
    font.drawString(bg, text, scrollX, scrollY, Graphics.TOP | Graphics.LEFT);
    
    // The buffer clips the text to the inner area before it is drawn onto the screen.
    g.drawImage(buffer, posX + parent.getPadding(),
      posY + parent.getSpacing(), Graphics.TOP | Graphics.LEFT);
  }
}
