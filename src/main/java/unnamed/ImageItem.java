/*
 * Shows one image loaded from an application resource at a fixed position, optionally framed by a
 * double square border.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends Widget{
    public Image image;
    public ImageItem(Screen parent,String path,int x,int y){
        // The size starts at 1x1 and is replaced by the image's real size once it loads; if
        // loading throws, the item keeps that 1x1 size and image stays null.
        super(parent,x,y,1,1);
        try{
            image=Image.createImage(path);
            width=image.getWidth();
            height=image.getHeight();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    public final void paint(Graphics graphics){
        // An anchor of 0 is treated by MIDP as top-left, so posX/posY is the image's upper-left
        // corner.
        graphics.drawImage(image,posX,posY,0);
        if(boxed){
            graphics.setColor(borderR,borderG,borderB);
            graphics.drawRoundRect(posX,posY,width,height,0,0);
            graphics.setColor(borderR,borderG,borderB);
            // The second rectangle is inset by one pixel on every side, giving a two-pixel frame;
            // arc sizes of 0 keep the corners square.
            graphics.drawRoundRect(posX+1,posY+1,width-2,height-2,0,0);
        }
    }
    }
