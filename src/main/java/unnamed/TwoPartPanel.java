/*
 * Paints an outer filled, outlined rectangle, then an inner one at innerX/innerY. The inner one is
 * innerWidth wide but as tall as the outer height, so it reaches past the outer bottom whenever
 * innerY exceeds posY. Its fill forces green to 10, and its outline keeps only textB.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A panel with a partially embedded inner panel.
 */
public final class TwoPartPanel extends Widget {

  public int innerX;
  public int innerY;
  public int innerWidth;

  public TwoPartPanel(Screen parent, int x, int y, int width, int height) {
    super(parent, x, y, width, height);
  }
  
  /**
   * Paint the panel.
   */
  public void paint(Graphics g) {
    g.setColor(fillR, fillG, fillB);
    g.fillRect(posX, posY, width, height);
    g.setColor(textR, textG, textB);
    g.drawRect(posX, posY, width, height);
    g.setColor(fillR, 10, fillB);
    g.fillRect(innerX, innerY, innerWidth, height);
    g.setColor(0, 0, textB);
    g.drawRect(innerX, innerY, innerWidth, height);
  }
}

/* EOF */
