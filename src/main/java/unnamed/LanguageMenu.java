/*
 * A menu screen where the user picks a translation direction from a six-row list, framed by a
 * title image and two bottom buttons. The constructor builds and centres the widgets; run() then
 * polls the key handshake inherited from Screen until back or confirm/next arrives. On confirm it
 * turns the chosen row into the numeric pair fromLang/toLang, whose meaning the code leaves to its
 * callers; finished tells whether the user backed out. Pointer taps are turned into key codes and
 * fed through dispatchKey so touch and keys follow the same path.
 */
package unnamed;

public final class LanguageMenu extends Screen implements Runnable{
    public ImageItem titleImage=new ImageItem(this,"/memowords/title.png",10,10);
    public ListWidget chooser=new ListWidget(this,"Choose:",60,45,100,100);
    public ScrollingTextBox leftButton,rightButton;
    /**
     * choice starts at 1 and is overwritten with the list's selection only when the user confirms.
     */
    public int fromLang,toLang,choice=1;
    public boolean finished;
    public LanguageMenu(ScreenCanvas canvas,String title,int screenWidth,int screenHeight){
        super(canvas,title,screenWidth,screenHeight);
        // Centres the title using its loaded width; if the image failed to load that width is 1.
        titleImage.posX=(width/2)-(titleImage.width/2);
        addWidget(titleImage);
        // The list must be filled before it is sized below, because its width comes from the
        // widest item.
        buildLanguageItems();
        addWidget(chooser);
        rightButton=new ScrollingTextBox(this,Messages.blankTextC,width-getWidgetWidth()-4,height-getBottomBarHeight(),getWidgetWidth(),getLabelHeight(),true);
        rightButton.setFillColor(Colors.button.red,Colors.button.green,Colors.button.blue);
        addWidget(rightButton);
        leftButton=new ScrollingTextBox(this,Messages.blankTextD,3,height-getBottomBarHeight(),getWidgetWidth(),getLabelHeight(),true);
        leftButton.setFillColor(Colors.button.red,Colors.button.green,Colors.button.blue);
        addWidget(leftButton);
        leftButton.boxed=true;
        rightButton.boxed=true;
        // Width is the widest entry plus 20 pixels, and the list is then centred horizontally, as
        // done again in onResize.
        chooser.width=chooser.maxItemWidth()+20;
        chooser.posX=width/2-chooser.width/2;
        chooser.updateHeight();
        // Index 1 is the chooser, the second widget added, so dispatched keys go to the list and
        // it gets the focus border.
        selectItem(1);
    }
    /**
     * Recomputes every position and size from the new dimensions, since Screen.paint calls this
     * whenever the canvas size no longer matches width/height.
     */
    public final void onResize(int newWidth,int newHeight){
        width=newWidth;height=newHeight;
        titleImage.posX=width/2-titleImage.width/2;
        chooser.width=chooser.maxItemWidth()+20;
        chooser.posX=width/2-chooser.width/2;
        chooser.updateHeight();
        leftButton.posX=3;
        leftButton.width=getWidgetWidth();
        leftButton.posY=height-getBottomBarHeight();
        rightButton.posX=width-getWidgetWidth()-4;
        rightButton.width=getWidgetWidth();
        rightButton.posY=height-getBottomBarHeight();
    }
    public final void onPointerPressed(int x,int y){
        int rightX=chooser.posX+chooser.width;
        int bottomY=chooser.posY+chooser.height;
        // Tapping the left button sends -6, which isBackKey accepts off Motorola, and the right
        // button sends -5, which isConfirmKey accepts there, so taps end run() like the keys
        // would.
        if(leftButton.contains(x,y))dispatchKey(-6);
        if(rightButton.contains(x,y))dispatchKey(-5);
        // A tap in the top scroll-bar strip sends -57377 and one in the bottom strip sends -57378;
        // both go to the chooser as the selected widget, and isSoftLeft and isSoftRight accept
        // them.
        if(x>=rightX-chooser.scrollBarWidth&&x<=rightX&&y>=chooser.posY&&y<=chooser.posY+chooser.scrollBarHeight)dispatchKey(-57377);
        if(x>=rightX-chooser.scrollBarWidth&&x<=rightX&&y>=bottomY-chooser.scrollBarHeight&&y<=bottomY)dispatchKey(-57378);
    }
    private void buildLanguageItems(){
        String lang=Messages.getCurrentLang();
        // The Polish list has two real rows padded with four blank ones, so both languages give
        // six rows and indexes 0-5 reach the switch in run().
        if(lang.equals("polski")){
            chooser.addItem("polski -> angielski");
            chooser.addItem("angielski -> polski");;
            chooser.addItem("");
            chooser.addItem("");
            chooser.addItem("");
            chooser.addItem("");
            return;
        }
        chooser.addItem("english -> spanish");
        chooser.addItem("spanish -> english");
        chooser.addItem("english -> russian");
        chooser.addItem("russian -> english");
        chooser.addItem("english -> polish");
        chooser.addItem("polish -> english");
        }
    public final void run(){
        int code,action;
        finished=false;
        while(true){
            // acquireCode returns the published code only once per dispatchKey; until the next
            // release it returns -11111, which never equals defaultCode, so each key press is
            // acted on once.
            code=acquireCode();
            action=acquireAction();
            if(code==defaultCode&&KeyCodes.isBackKey(action)){finished=true;break;}
            if(code==defaultCode&&(KeyCodes.isConfirmKey(action)||KeyCodes.isNextKey(action))){
                // Example: in the Polish interface a confirm on row 1 gives fromLang=2 and
                // toLang=1; an index outside 0-5 leaves both fields as they were.
                choice=chooser.selectedIndex;
                if(Messages.getCurrentLang().equals("polski")){
                    switch(choice){
                        case 0:fromLang=1;toLang=2;break;
                        case 1:fromLang=2;toLang=1;break;
                        case 2:fromLang=1;toLang=3;break;
                        case 3:fromLang=3;toLang=1;break;
                        case 4:fromLang=1;toLang=6;break;
                        case 5:fromLang=6;toLang=1;break;
                    }
                }
                else{
                    switch(choice){
                        case 0:fromLang=2;toLang=3;break;
                        case 1:fromLang=3;toLang=2;break;
                        case 2:fromLang=2;toLang=6;break;
                        case 3:fromLang=6;toLang=2;break;
                        case 4:fromLang=2;toLang=1;break;
                        case 5:fromLang=1;toLang=2;break;
                    }
                }
                // Leaving the loop ends run(), so the caller of switchTo gets control back with
                // fromLang/toLang set and finished false.
                break;
            }
            // Polls every 40 milliseconds; an interrupted sleep is ignored and the loop just goes
            // on.
            try{Thread.sleep(Screen.sleepTime());}
            catch(Exception e){}
        }
        }
    }
