/*
 * Shows one word and its translation at a time with two flag images, a words-left counter and
 * next/OK buttons, stepping through the entries kept by WordData. The constructor picks the flag
 * pair from the interface language and mode and builds the widgets, but run() is what adds them to
 * the screen, loads the data and shows the first entry. run() then polls for keys until a confirm
 * key or the end of the word list ends it. Pointer taps on the buttons are turned into key codes
 * and passed through dispatchKey.
 */
package unnamed;

public final class TestScreen extends Screen{
    public ImageItem flagLeft,flagRight;
    public ScrollingTextBox scoreLabel,wordLabel,translationLabel,nextButton,okButton;
    public TestScreen(ScreenCanvas canvas,String title,int screenWidth,int screenHeight,int fromLang,int toLang,int mode){
        super(canvas,title,screenWidth,screenHeight);
        // Flags are chosen by interface language and mode 0-2; the other branch depends on the
        // language set earlier through Messages.setLanguage.
        if(Messages.getCurrentLang().equals("polski")){
            switch(mode){
                case 0:
                    flagLeft=new ImageItem(this,"/pl.png",3,10);
                    flagRight=new ImageItem(this,"/gb.png",3,60);
                    break;
                case 1:
                    flagLeft=new ImageItem(this,"/pl.png",3,10);
                    flagRight=new ImageItem(this,"/es.png",3,60);
                    break;
                case 2:
                    flagLeft=new ImageItem(this,"/pl.png",3,10);
                    flagRight=new ImageItem(this,"/ru.png",3,60);
                    break;
            }
        }
        else if(Messages.getCurrentLang().equals("english")){
            switch(mode){
                case 0:
                    flagLeft=new ImageItem(this,"/gb.png",3,10);
                    flagRight=new ImageItem(this,"/es.png",3,60);
                    break;
                case 1:
                    flagLeft=new ImageItem(this,"/gb.png",3,10);
                    flagRight=new ImageItem(this,"/ru.png",3,60);
                    break;
                case 2:
                    flagLeft=new ImageItem(this,"/gb.png",3,10);
                    flagRight=new ImageItem(this,"/pl.png",3,60);
                    break;
            }
        }

        // Word and translation labels span the content width, leaving a 5-pixel margin on each
        // side, as getContentWidth also does.
        wordLabel=new ScrollingTextBox(this," ",5,30,width-10,getItemHeight(),true);
        translationLabel=new ScrollingTextBox(this," ",5,80,width-10,getItemHeight(),true);

        nextButton=new ScrollingTextBox(this,Messages.nextLabel,width-getWidgetWidth()-3,height-getBottomBarHeight(),getWidgetWidth(),getLabelHeight(),true);
        nextButton.setFillColor(Colors.button.red,Colors.button.green,Colors.button.blue);
        okButton=new ScrollingTextBox(this,Messages.blankTextB,width/2-getWidgetWidth()/2,height-getBottomBarHeight(),getWidgetWidth(),getLabelHeight(),true);
        okButton.setFillColor(Colors.button.red,Colors.button.green,Colors.button.blue);
        okButton.boxed=true;
        nextButton.boxed=true;

        // The counter starts at 0 and gets the real remaining count in run() once the data is
        // loaded.
        scoreLabel=new ScrollingTextBox(this,""+Messages.wordsLeftLabel+0,5,110,getContentWidth(),getItemHeight(),true);
        scoreLabel.setFillColor(170,170,0);
        okButton.setTextResized(Messages.blankTextB,true);
        // Both flags are centred using their loaded widths, so they line up above the word and
        // translation rows.
        flagLeft.posX=width/2-flagLeft.width/2;
        flagRight.posX=width/2-flagRight.width/2;
    }
    /**
     * Keeps the button layout in step with the new size; the flags are not re-centred here.
     */
    public final void onResize(int newWidth,int newHeight){
        width=newWidth;height=newHeight;
        wordLabel.width=width-10;
        translationLabel.width=width-10;
        nextButton.posX=width-getWidgetWidth()-4;
        nextButton.posY=height-getBottomBarHeight();
        nextButton.width=getWidgetWidth();
        nextButton.height=getLabelHeight();
        okButton.posX=width/2-getWidgetWidth()/2;
        okButton.width=getWidgetWidth();
        okButton.posY=height-getBottomBarHeight();
        scoreLabel.width=getContentWidth();
    }
    public final void onPointerPressed(int x,int y){
        // A tap on the next button sends -7, which isNextKey accepts off Motorola; the OK button
        // sends -5, which isConfirmKey accepts there and which ends run().
        if(x>=nextButton.posX&&x<=nextButton.posX+nextButton.width&&y>=nextButton.posY&&y<=nextButton.posY+nextButton.height)dispatchKey(-7);
        if(x>=okButton.posX&&x<=okButton.posX+okButton.width&&y>=okButton.posY&&y<=okButton.posY+okButton.height)dispatchKey(-5);
    }
    public final void run(){
        int action;
        // Data must be loaded before the counter and the first entry are read below.
        WordData.loadOffsets(0);
        // Widgets are added only here, so before run() starts paint has nothing to draw; flagLeft
        // ends up at index 0, the default selectedIndex, and so receives dispatched keys.
        addWidget(flagLeft);
        addWidget(flagRight);
        addWidget(wordLabel);
        addWidget(translationLabel);
        addWidget(scoreLabel);
        addWidget(nextButton);
        addWidget(okButton);
        scoreLabel.setText(""+Messages.wordsLeftLabel+WordData.getRemainingCount());
        // Parses the entry at the current index so the key and value texts read next refer to it.
        WordData.parseEntry();
        wordLabel.setText(WordData.getKeyText());
        translationLabel.setText(WordData.getValueText());
        requestRepaint();
        for(;;){
            // The code is ignored, so any published action counts, even one released with
            // idleCode; a locked poll gives -11111, which none of the key tests accept.
            acquireCode();
            action=acquireAction();
            if(KeyCodes.isConfirmKey(action))break;
            if(KeyCodes.isNextKey(action)||KeyCodes.isSoftKeyThree(action)){
                // The index moves before the bounds check, so reaching getWordCount() ends the
                // test without parsing past the last entry.
                WordData.currentIndex++;
                if(WordData.currentIndex==WordData.getWordCount())break;
                WordData.parseEntry();
                    wordLabel.setText(WordData.getKeyText());
                    translationLabel.setText(WordData.getValueText());
                    // The remaining count is lowered after each new word is shown, and the counter
                    // is redrawn with that value.
                    WordData.decrementCurrentWord();
                    scoreLabel.setText(""+Messages.wordsLeftLabel+WordData.getRemainingCount());
                    // Redraws only dirty widgets, which is enough because only the three labels
                    // changed.
                    repaintIfCurrent();
                }
            try{Thread.sleep(Screen.sleepTime());
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }
    }
}
