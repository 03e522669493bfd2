/*
 * Builds a language picker screen with a centred title image, a list of six choices and two bottom
 * buttons. The list's labels depend on the current interface language. Pointer taps on the buttons
 * and list regions are turned into key codes through dispatchKey. run() then polls for input. It
 * stops with finished set on a back key, or on confirm/next it stores the choice in result and
 * languageCode. The constructor and onResize share the same layout arithmetic.
 */
package unnamed;

/** The language selection menu */
public final class LanguageMenu2 extends Screen
  implements Runnable {
  
  public ImageItem titleLabel = 
    new ImageItem(this, "/memowords/title.png", 10, 10);
  public ListWidget languageChoices = new ListWidget(this, "Choose:", 60, 45, 100, 100);

  public boolean finished;
  public int result;
  public int languageCode;
  /**
   * Starts at 1 to match the selectItem(1) call at the end of the constructor.
   */
  public int listIndex = 1;
  public ScrollingTextBox rightButton;
  public ScrollingTextBox leftButton;

  /** 
   * Constructor
   * @param canvas Root
   * @param title Screen title
   * @param width
   * @param height
   */
  public LanguageMenu2(ScreenCanvas canvas, String title, int width, int height) {
    super(canvas, title, width, height);
    titleLabel.posX = (this.width / 2) - (titleLabel.width / 2);
    addWidget(titleLabel);

    // Must run before the list is sized, since maxItemWidth measures the items added here.
    populateChoices();

    addWidget(languageChoices);

    rightButton = new ScrollingTextBox(this,
      Messages.blankTextC, this.width - getWidgetWidth() - 4, this.height - getBottomBarHeight(),
      getWidgetWidth(), getLabelHeight(), true);

    rightButton.setFillColor(Colors.buttonFill.red, Colors.buttonFill.green, Colors.buttonFill.blue);
    addWidget(rightButton);

    //set special buttons
    leftButton = new ScrollingTextBox(this,
      Messages.blankTextD, 3,
      this.height - getBottomBarHeight(), getWidgetWidth(),
      getLabelHeight(), true);
    leftButton.setFillColor(Colors.buttonFill.red, Colors.buttonFill.green, Colors.buttonFill.blue);
    addWidget(leftButton);

    leftButton.boxed = true;
    rightButton.boxed = true;

    // The list is as wide as its widest item plus 20 and is centred. For example, a widest item of
    // 80 gives width 100, and on a 240-wide screen posX is 120 - 50 = 70.
    languageChoices.width = languageChoices.maxItemWidth() + 20;
    languageChoices.posX = (this.width / 2) - (languageChoices.width / 2);
    languageChoices.updateHeight();
    selectItem(1);
  }

  /**
   * Override onResize event.
   * @param width
   * @param height
   */
  public void onResize(int width, int height) {
    // The title, list and both buttons are laid out again as in the constructor.
    this.width = width;
    this.height = height;
    titleLabel.posX = (this.width / 2) - (titleLabel.width / 2);

    languageChoices.width = languageChoices.maxItemWidth() + 20;
    languageChoices.posX = (this.width / 2) - (languageChoices.width / 2);
    languageChoices.updateHeight();

    leftButton.posX = 3;
    leftButton.width = getWidgetWidth();
    leftButton.posY = this.height - getBottomBarHeight();

    rightButton.posX = this.width - getWidgetWidth() - 4;
    rightButton.width = getWidgetWidth();
    rightButton.posY = this.height - getBottomBarHeight();
  }

  /**
   * On Click event
   * @param x
   * @param y
   */
  public void onPointerPressed(int x, int y) {
    int right = languageChoices.posX + languageChoices.width;
    int bottom = languageChoices.posY + languageChoices.height;
    if (leftButton.contains(x, y)) {
      //Emulate a key press for the button
      dispatchKey(-6);
    } 
    if (rightButton.contains(x, y)) {
      //Emulate a key press for the button
      dispatchKey(-5);
    }
    // The list body excludes the scroll bar strips on the right and bottom. A tap there dispatches
    // the same code as the right button. These checks are independent ifs, so a point inside
    // several regions dispatches several codes.
    if (x >= languageChoices.posX &&
      x <= languageChoices.posX + languageChoices.width - languageChoices.scrollBarWidth &&
      y >= languageChoices.posY &&
      y <= languageChoices.posY + languageChoices.height - languageChoices.scrollBarHeight) {
      dispatchKey(-5);
    }
    // Top-right square of the scroll bar strip, scrollBarWidth wide and scrollBarHeight tall.
    if (x >= right - languageChoices.scrollBarWidth &&
      x <= right &&
      y >= languageChoices.posY &&
      y <= languageChoices.posY + languageChoices.scrollBarHeight) {
      dispatchKey(-57377);
    }
    // Bottom-right square of the same strip.
    if (x >= right - languageChoices.scrollBarWidth &&
      x <= right &&
      y >= bottom - languageChoices.scrollBarHeight &&
      y <= bottom) {
      dispatchKey(-57378);
    }
  }

  private void populateChoices() {
    String current = Messages.getCurrentLang();
    // The list never offers the interface's own language. With the Polish interface, index 0 is
    // English; otherwise index 0 is Polish. In both cases index 5 is "all".
    if (current.equals("polski")) {
      languageChoices.addItem("angielski");
      languageChoices.addItem("hiszpanski");
      languageChoices.addItem("francuski");
      languageChoices.addItem("niemiecki");
      languageChoices.addItem("rosyjski");
      languageChoices.addItem("wszystkie");
    } else {
      languageChoices.addItem("polish");
      languageChoices.addItem("spanish");
      languageChoices.addItem("french");
      languageChoices.addItem("german");
      languageChoices.addItem("russian");
      languageChoices.addItem("all");
    }
  }

  /** 
   * Update the user interface.
   */
  public void run() {
    finished = false;
    // Busy-polls input, sleeping sleepTime() between rounds; any exception from the sleep is
    // ignored.
    do {
      int code = acquireCode();
      int action = acquireAction();
      // Only input whose code equals defaultCode is acted on; anything else just leads to the next
      // sleep.
      if (code == defaultCode) {
        if (KeyCodes.isBackKey(action)) {
          finished = true;
          return;
        }
      }
      if (code == defaultCode) {
        if (KeyCodes.isConfirmKey(action) ||
          KeyCodes.isNextKey(action)) {
          //Language chosen
          listIndex = languageChoices.selectedIndex;
          // languageCode is 1 for the Polish interface and is overwritten with 2 in the else
          // branch.
          languageCode = 1;
          String current = Messages.getCurrentLang();
          if (current.equals("polski")) {
            // Indices 1 to 4 map to 3 to 6 in both branches; index 0 gives 2 here and 1 in the
            // other branch, and index 5 gives -1. For example, Polish interface with index 2 gives
            // result 4 and languageCode 1. An index outside 0 to 5 leaves result at its previous
            // value.
            switch(listIndex){
              case 0:
                result = 2; //eng
                break;
              case 1:
                result = 3; //spa
                break;
              case 2:
                result = 4; //fre
                break;
              case 3:
                result = 5; //deu
                break;
              case 4:
                result = 6; //rus
                break;
              case 5:
                result = -1; // all
                break;
            }
          } else {
            languageCode = 2;
            switch(listIndex){
              case 0:
                result = 1; //pol
                break;
              case 1:
                result = 3; //spa
                break;
              case 2:
                result = 4; //fre
                break;
              case 3:
                result = 5; //deu
                break;
              case 4:
                result = 6; //rus
                break;
              case 5:
                result = -1; // all
                break;
            }
          }

          // finished stays false on a selection and becomes true only on the back key, so callers
          // can tell the two exits apart.
          return;
        }
      }
      try {
        Thread.sleep(sleepTime());
      }
      catch(Exception e) { 
      }
    }
    while(true);
  }
}

//EOF
