/*
 * Base screen: a list of widgets painted onto a shared canvas, layout metrics scaled to the screen
 * size, and a locked handshake that passes key events from the input side to a polling run() loop.
 * dispatchKey gives a key to the selected widget and then publishes it as pendingAction with
 * pendingCode set to defaultCode; subclasses' run() take these values with
 * acquireCode/acquireAction and sleep sleepTime() between polls. startScreen runs run() on a new
 * thread, while switchTo runs it on the calling thread and only moves to the next screen after it
 * returns. paint draws only when this screen is the canvas's current one and redraws only widgets
 * marked dirty, unless a full repaint was asked for.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Screen implements Runnable{
    public int width;
    public int height;
    public Vector items=new Vector();
    public ScreenCanvas canvas;
    /**
     * pendingCode is defaultCode (1) after a dispatched key and idleCode (0) after resetCode, so
     * loops can tell a real key press from an idle state.
     */
    public int pendingCode,pendingAction,defaultCode=1,idleCode=0;
    public static boolean pointerUsed=false;
    /**
     * Height is tested against tallThreshold and mediumThreshold, width against wideThreshold and
     * narrowThreshold, giving three size classes in each direction.
     */
    public int tallThreshold=400,mediumThreshold=240,wideThreshold=300,narrowThreshold=170;
    public boolean codeLocked=false,actionLocked=false;
    public boolean repaintAll=false;
    public int selectedIndex;
    public int bgRed=Colors.background.red,bgGreen=Colors.background.green,bgBlue=Colors.background.blue;
    /**
     * Poll interval in milliseconds used by the run() loops between handshake checks.
     */
    public static int sleepTime(){return 40;}
    /**
     * Empty by default; subclasses move their widgets here, and paint calls it when the canvas
     * size changes.
     */
    public void onResize(int newWidth,int newHeight){
    }
    public final int getContentWidth(){
        return width-10;
    }
    /**
     * Three bands: height 400 and up gives 22, 240-399 gives 15, and below 240 gives 10.
     */
    public final int getRowHeight(){
        int rowHeight=15;
        if(height>=tallThreshold)rowHeight=22;
        else if(height>=mediumThreshold)rowHeight=15;
        else if(height<mediumThreshold)rowHeight=10;
        return rowHeight;
    }
    public final Font getButtonStyle(){
        Font buttonFont=null;
        if(height>=tallThreshold)buttonFont=Font.large(8,0);
        else if(height>=mediumThreshold)buttonFont=Font.medium(8,0);
        else if(height<mediumThreshold)buttonFont=Font.small(8,0);
        return buttonFont;
    }

    public final int getMarginSize(){
        int margin=6;
        if(height>=tallThreshold)margin=16;
        else if(height>=mediumThreshold)margin=12;
        else if(height<mediumThreshold)margin=6;
        return margin;
    }
    public final int getPadding(){
        int padding=2;
        if(height>=tallThreshold)padding=6;
        else if(height>=mediumThreshold)padding=3;
        else if(height<mediumThreshold)padding=2;
        return padding;
    }
    public final int getSpacing(){
        int spacing=2;
        if(height>=tallThreshold)spacing=6;
        else if(height>=mediumThreshold)spacing=3;
        else if(height<mediumThreshold)spacing=2;
        return spacing;
    }
    /**
     * Example: a 320-pixel-high screen falls in the middle band and gets a 30-pixel bar, so the
     * bottom buttons sit at y=290.
     */
    public final int getBottomBarHeight(){
        int barHeight=20;
        if(height>=tallThreshold)barHeight=50;
        else if(height>=mediumThreshold)barHeight=30;
        else if(height<mediumThreshold)barHeight=20;
        return barHeight;
    }
    public final int getBorderWidth(){
        int borderThickness=2;
        if(height>=tallThreshold)borderThickness=8;
        else if(height>=mediumThreshold)borderThickness=4;
        else if(height<mediumThreshold)borderThickness=2;
        return borderThickness;
    }
    public final int getGapSize(){
        int gap=4;
        if(height>=tallThreshold)gap=10;
        else if(height>=mediumThreshold)gap=6;
        else if(height<mediumThreshold)gap=4;
        return gap;
    }
    public final int getItemHeight(){
        int itemHeight=10;
        // Two spacings plus one row height; at height 320 that is 2*3+15=21, and every band uses
        // the same formula.
        if(height>=tallThreshold)itemHeight=2*getSpacing()+getRowHeight();
        else if(height>=mediumThreshold)itemHeight=2*getSpacing()+getRowHeight();
        else if(height<mediumThreshold)itemHeight=2*getSpacing()+getRowHeight();
        return itemHeight;
    }
    public final int getLabelHeight(){
        int labelHeight=10;
        if(height>=tallThreshold)labelHeight=2*getSpacing()+getRowHeight();
        else if(height>=mediumThreshold)labelHeight=2*getSpacing()+getRowHeight();
        else if(height<mediumThreshold)labelHeight=2*getSpacing()+getRowHeight();
        return labelHeight;
    }
    /**
     * Based on width, not height: 300 and up gives 90, 170-299 gives 60, and narrower screens get
     * 40.
     */
    public final int getWidgetWidth(){
        int widgetWidth=40;
        if(width>=wideThreshold)widgetWidth=90;
        else if(width>=narrowThreshold)widgetWidth=60;
        else if(width<narrowThreshold)widgetWidth=40;
        return widgetWidth;
    }
    public final void quit(){
        canvas.quit();
    }
    public Screen(ScreenCanvas canvas,String title,int width,int height){
        this.width=width;this.height=height;this.canvas=canvas;
    }
    /**
     * Sets drawBorder on only the widget at index n and clears it on all others; dispatchKey also
     * uses selectedIndex to pick which widget gets keys, so it must be a valid index once widgets
     * exist.
     */
    public final void selectItem(int n){
        selectedIndex=n;
        for(int i=0;i<items.size();i++){
            Widget widget=(Widget)items.elementAt(i);
            if(selectedIndex==i)widget.drawBorder=true;else widget.drawBorder=false;
        }
    }
    // returns -11111 while the code is already taken
    public final synchronized int acquireCode(){
        // The lock stays set until releaseCode, so repeated polls get -11111 instead of reading
        // the same code twice.
        if(codeLocked)return-11111;
        codeLocked=true;
        return pendingCode;
    }
    public final void releaseCode(int code){
        synchronized(this){
            codeLocked=false;
            pendingCode=code;
        }
    }
    // returns -11111 while the action is already taken
    public final synchronized int acquireAction(){
        if(actionLocked)return-11111;
        actionLocked=true;
        return pendingAction;
    }
    public final void releaseAction(int action){
        synchronized(this){
            actionLocked=false;
            pendingAction=action;
        }
    }
    public void dispatchKey(int keyCode){
        synchronized(this){
            // With no widgets the key is only published and not delivered to any widget.
            if(!items.isEmpty()){
                Widget widget=(Widget)items.elementAt(selectedIndex);
                widget.handleKey(keyCode);
            }
            // Both releases run under the same lock as the synchronized acquire methods, so a
            // poller can never take the new code without the matching action being in place
            // already.
            releaseAction(keyCode);
            releaseCode(defaultCode);
        }
    }
    public final void resetCode(){
        // Publishing idleCode clears the lock but leaves a value that loops checking for
        // defaultCode ignore.
        releaseCode(idleCode);
    }
    public void onPointerPressed(int x,int y){
    }
    public final void addWidget(Widget widget){
        items.addElement(widget);
    }
    public void run(){
    }
    public final void startScreen(){
        canvas.setScreen(this);
        (new Thread(this)).start();
    }
    public final void disableItems(){
        for(int i=0;i<items.size();i++){
            Widget widget=(Widget)items.elementAt(i);
            widget.disable();
        }
    }
    /**
     * Blocks the caller for the whole of run(); after it returns the canvas moves to next, when
     * one is given, and this screen's widgets are disabled.
     */
    public final void switchTo(Screen next){
        canvas.setScreen(this);
        requestRepaint();
        run();
        if(next!=null)canvas.setScreen(next);
        disableItems();
    }
    public final void repaintIfCurrent(){
        // Asks for a repaint only; without repaintAll just dirty widgets are redrawn.
        if(canvas.currentScreen==this)canvas.refresh();
    }
    public final void requestRepaint(){
        repaintAll=true;
        if(canvas.currentScreen==this)canvas.refresh();
    }
    public final void paint(Graphics graphics){
        if(canvas.currentScreen==this){
            // A size change is picked up lazily on the next paint, before anything is drawn, so
            // widgets are laid out for the new size first.
            if(canvas.getWidth()!=width||canvas.getHeight()!=height)onResize(canvas.getWidth(),canvas.getHeight());
            if(repaintAll){
                graphics.setColor(bgRed,bgGreen,bgBlue);
                graphics.fillRect(0,0,width,height);
            }
            for(int i=0;i<items.size();i++){
                Widget widget=(Widget)items.elementAt(i);
                // Only widgets whose focused flag is set are drawn; clearing dirty afterwards
                // keeps later partial repaints from redrawing them.
                if(widget.focused&&(widget.dirty||repaintAll)){
                    widget.paint(graphics);
                    widget.dirty=false;
                }
            }
            // Cleared after one pass so the background is wiped only on repaints that asked for
            // it.
            repaintAll=false;
        }
    }
}
