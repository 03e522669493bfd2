/*
 * Paints a filled box with an outline in the text colour, then a second strip below or beside it
 * at shadowX/shadowY with the same width and its own height; callers must set the shadow fields,
 * which otherwise start at 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Highlight extends Widget{
    public int shadowX,shadowY,shadowHeight;
    public Highlight(Screen parent,int x,int y,int width,int height){super(parent,x,y,width,height);}
    public final void paint(Graphics graphics){
        graphics.setColor(fillR,fillG,fillB);
        graphics.fillRect(posX,posY,width,height);
        graphics.setColor(textR,textG,textB);
        graphics.drawRect(posX,posY,width,height);
        // The shadow keeps the fill's red and blue but fixes green at 10, and its outline uses
        // only the text blue.
        graphics.setColor(fillR,10,fillB);
        graphics.fillRect(shadowX,shadowY,width,shadowHeight);
        graphics.setColor(0,0,textB);
        graphics.drawRect(shadowX,shadowY,width,shadowHeight);
    }
    }
