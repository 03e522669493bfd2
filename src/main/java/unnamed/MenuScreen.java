/*
 * Runs the same reveal-and-answer drill as ListScreen, but over WordData's slot methods (nextItem,
 * getSlotKeyText, getSlotValueText, incrementCurrent, decrementCurrent, saveSlots) and without a
 * miss log. languageCode chooses the layout: any value other than -1 shows a second flag and a
 * one-line subtitle, while -1 drops both and puts a multi-line infoArea below the status line. The
 * constructor, onResize and run branch on languageCode != -1 to decide which of these widgets to
 * build, size and register. The input loop, the button texts that encode the state, and the exit
 * path through blankTextD work as in ListScreen.
 */
package unnamed;

public final class MenuScreen extends Screen {

   public boolean exitRequested;
   public ImageItem languageFlag;
   public ImageItem otherFlag;
   public ScrollingTextBox backButton;
   public ScrollingTextBox centerButton;
   public ScrollingTextBox exitButton;
   public ScrollingTextBox statusLabel;
   /**
    * Code of the second language: it picks otherFlag's image, and -1 selects the layout without
    * otherFlag or subtitleLabel; the constructor overwrites this default.
    */
   public int languageCode = 2;
   
   public ScrollingTextBox subtitleLabel;
   public ScrollingTextBox titleLabel;
   public ScrollingTextBox rightButton;
   public TextArea infoArea;

   public MenuScreen(ScreenCanvas panel, String title, int width, int height, int fromLang, int language, boolean add) {
      super(panel, title, width, height);
      this.exitRequested = false;
      this.languageCode = language;
      // languageFlag is the interface language's own flag. The switch numbers the other language
      // the same way in both branches (1 /pl.png, 2 /gb.png, 3 /es.png, 4 /fr.png, 5 /de.png, 6
      // /ru.png), and each branch leaves out its own language's code. A code of -1 matches no
      // case, so otherFlag stays unset.
      if (Messages.getCurrentLang().equals("polski")) {
         this.languageFlag = new ImageItem(this, "/pl.png", 3, 10);
         switch (this.languageCode) {
            case 2:
               this.otherFlag = new ImageItem(this, "/gb.png", 3, 60);
               break;
            case 3:
               this.otherFlag = new ImageItem(this, "/es.png", 3, 60);
               break;
            case 4:
               this.otherFlag = new ImageItem(this, "/fr.png", 3, 60);
               break;
            case 5:
               this.otherFlag = new ImageItem(this, "/de.png", 3, 60);
               break;
            case 6:
               this.otherFlag = new ImageItem(this, "/ru.png", 3, 60);
         }
      } else if (Messages.getCurrentLang().equals("english")) {
         this.languageFlag = new ImageItem(this, "/gb.png", 3, 10);
         switch (this.languageCode) {
            case 1:
               this.otherFlag = new ImageItem(this, "/pl.png", 3, 60);
               break;
            case 3:
               this.otherFlag = new ImageItem(this, "/es.png", 3, 60);
               break;
            case 4:
               this.otherFlag = new ImageItem(this, "/fr.png", 3, 60);
               break;
            case 5:
               this.otherFlag = new ImageItem(this, "/de.png", 3, 60);
               break;
            case 6:
               this.otherFlag = new ImageItem(this, "/ru.png", 3, 60);
         }
      }
      // Bottom-bar buttons are placed as in ListScreen: right at width - getWidgetWidth() - 3,
      // exit at x=3, center centered; right and exit start unfocused until run sets focus.
      this.rightButton = new ScrollingTextBox(this, Messages.nextLabel,
            this.width - getWidgetWidth() - 3, this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      this.rightButton.setFillColor(App.buttonColor.red, App.buttonColor.green, App.buttonColor.blue);
      this.exitButton = new ScrollingTextBox(this, Messages.wrongLabel, 3, this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      this.exitButton.setFillColor(App.buttonColor.red, App.buttonColor.green, App.buttonColor.blue);
      this.centerButton = new ScrollingTextBox(this, Messages.showLabel,
            this.width / 2 - getWidgetWidth() / 2, this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      this.centerButton.setFillColor(App.buttonColor.red, App.buttonColor.green, App.buttonColor.blue);
      this.rightButton.focused = false;
      this.exitButton.focused = false;
      this.exitButton.boxed = true;
      this.rightButton.boxed = true;
      this.centerButton.boxed = true;
      // titleLabel stays at y=30 in both layouts; in the -1 layout the status line below is
      // positioned from it.
      this.titleLabel = new ScrollingTextBox(this, " ", 5, 30, this.width - 10, getItemHeight(),
            true);
      this.languageFlag.posX = this.width / 2 - this.languageFlag.width / 2;
      // With a second language the subtitle sits at y=80 and the status line at the fixed y=110
      // beneath it.
      if (this.languageCode != -1) {
         this.subtitleLabel = new ScrollingTextBox(this, " ", 5, 80, this.width - 10, getItemHeight(), true);
         this.otherFlag.posX = this.width / 2 - this.otherFlag.width / 2;
         this.statusLabel = new ScrollingTextBox(this,
               new StringBuffer().append(Messages.wordsLeftLabel).append("0").toString(), 5, 110,
               getContentWidth(), getItemHeight(), true);
      } else {
         // Without a second language the status line follows the title directly. infoArea is
         // created with placeholder y and height, then moved below the status line and stretched
         // to the space above the bottom bar. For example, status at y=60 with height 20 and a gap
         // of 5 puts infoArea at 85, and a 320-pixel screen with label height 20 and bar height 30
         // gives it 320-85-20-30 = 185.
         this.statusLabel = new ScrollingTextBox(this,
               new StringBuffer().append(Messages.wordsLeftLabel).append("0").toString(), 5,
               this.titleLabel.posY + getLabelHeight() + getGapSize(),
               getContentWidth(), getItemHeight(), true);
         this.infoArea = new TextArea(this, "", 4, 1, this.width - 8, 1, true, true, false);
         this.infoArea.posY = this.statusLabel.posY + this.statusLabel.height + getGapSize();
         this.infoArea.height =
               this.height - this.infoArea.posY - getLabelHeight() - getBottomBarHeight();
      }
      this.statusLabel.setFillColor(170, 170, 0);
      // backButton sits flush with the right edge in rightButton's slot, with a dark grey fill;
      // run registers it unfocused.
      this.backButton = new ScrollingTextBox(this, Messages.nextLabel,
            this.width - getWidgetWidth(), this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      this.backButton.setFillColor(60, 60, 60);
      this.backButton.setTextResized(Messages.nextLabel, true);
   }

   /**
    * Re-lays the widgets for a new size, touching only those of the current layout; infoArea keeps
    * its y and only its width and height are recomputed.
    */
   public final void onResize(int width, int height) {
      this.width = width;
      this.height = height;
      this.languageFlag.posX = this.width / 2 - this.languageFlag.width / 2;
      if (this.languageCode != -1) {
         this.subtitleLabel.width = this.width - 10;
         this.otherFlag.posX = this.width / 2 - this.otherFlag.width / 2;
      } else {
         this.infoArea.width = this.width - 10;
         this.infoArea.height =
               this.height - this.infoArea.posY - getLabelHeight() - getBottomBarHeight();
      }
      this.titleLabel.width = this.width - 10;
      this.rightButton.posX = this.width - getWidgetWidth() - 3;
      this.rightButton.width = getWidgetWidth();
      this.rightButton.posY = this.height - getBottomBarHeight();
      // backButton is centered on its slot's center, width - getWidgetWidth()/2, using its own
      // current width. While that width equals getWidgetWidth() this is the constructor's width -
      // getWidgetWidth(), e.g. 240 - 30 - 30 = 180 for width 240 and widget width 60.
      this.backButton.posX = this.width - getWidgetWidth() / 2 - this.backButton.width / 2;
      this.backButton.posY = this.height - getBottomBarHeight();
      this.exitButton.posX = 3;
      this.exitButton.width = getWidgetWidth();
      this.exitButton.posY = this.height - getBottomBarHeight();
      this.centerButton.posX = this.width / 2 - getWidgetWidth() / 2;
      this.centerButton.width = getWidgetWidth();
      this.centerButton.posY = this.height - getBottomBarHeight();
      this.statusLabel.width = getContentWidth();
   }

   public final void dispatchKey(int code) {
      super.dispatchKey(code);
   }

   /**
    * The current weight is appended in parentheses only when getScore() is non-zero.
    */
   private void updateStatus() {
      // For example, a score of 7 with weight 2 shows wordsLeftLabel followed by "7 (2)", and a
      // score of 0 just "0".
      if (WordData.getScore() == 0) {
         this.statusLabel.setText(new StringBuffer().append(Messages.wordsLeftLabel)
               .append(WordData.getScore()).toString());
      } else {
         this.statusLabel
               .setText(new StringBuffer().append(Messages.wordsLeftLabel)
                     .append(WordData.getScore()).append(" (")
                     .append(WordData.getCurrentWeight())
                     .append(")").toString());
      }
   }

   /**
    * Confirm key: the first press, while the center shows its "show" text, reveals the translation
    * and arms the OK/wrong choice. A second press, once the center reads wrongLabel, records a
    * miss via incrementCurrent.
    */
   private void onCenterClick() {
      if (this.centerButton.focused) { 
         if (this.centerButton.text.equals(Messages.wrongLabel)) {
            // Unlike ListScreen no miss is logged; incrementCurrent runs before updateStatus so
            // the status is rebuilt from WordData after the change.
            WordData.incrementCurrent();
            updateStatus();
            this.rightButton.setText(Messages.nextLabel);
            this.centerButton.focused = false;
         } else {
            this.rightButton.focused = true;
            this.rightButton.setText(Messages.okLabel); 
            this.centerButton.setText(Messages.wrongLabel); 
            // The revealed value goes to infoArea in the -1 layout, which has no subtitleLabel,
            // and to the subtitle otherwise.
            if (this.languageCode == -1) {
               this.infoArea.setText(WordData.getSlotValueText());
            } else {
               this.subtitleLabel.setText(WordData.getSlotValueText());
            }
         }
      }
      requestRepaint();
   }

   /**
    * Same branch order as ListScreen: a focused backButton first restores focus, touching
    * subtitleLabel only in the layout that has it; right reading okLabel calls decrementCurrent;
    * right reading nextLabel moves to the next slot.
    */
   private void onRightClick() {
      if (this.backButton.focused) {
         this.backButton.focused = false;
         this.rightButton.focused = true;
         this.exitButton.focused = true;
         this.languageFlag.focused = true;
         this.otherFlag.focused = true;
         this.titleLabel.focused = true;
         if (this.languageCode != -1) {
            this.subtitleLabel.focused = true;
         }
         this.statusLabel.focused = true;
      } else if (this.rightButton.focused && this.rightButton.text.equals(Messages.okLabel)) {
         WordData.decrementCurrent();
         this.rightButton.setText(Messages.nextLabel);
         this.centerButton.focused = false;
         updateStatus();
      } else if (this.rightButton.focused && this.rightButton.text.equals(Messages.nextLabel)) {
         this.centerButton.focused = true;
         this.centerButton.setText(Messages.showLabel);
         this.rightButton.focused = false;
         // A currentSlot of -1 after nextItem is handled as the end: center and right lose focus
         // and all text, status included, is cleared, leaving only exit.
         WordData.nextItem();
         if (WordData.currentSlot == -1) {
            this.centerButton.focused = false; 
            this.rightButton.focused = false; 
            this.titleLabel.setText(""); 
            if (this.languageCode != -1) {
               this.subtitleLabel.setText(""); 
            } else {
               this.infoArea.setText(""); 
            }
            this.statusLabel.setText(""); 
         } else {
            // Otherwise the new key text is shown and the answer area of the active layout is
            // blanked until center reveals it again.
            this.titleLabel.setText(WordData.getSlotKeyText());
            if (this.languageCode != -1) {
               this.subtitleLabel.setText(""); 
            } else {
               this.infoArea.setText(""); 
            }
            updateStatus();
         }
      }
      requestRepaint();
   }

   /**
    * Same gate as in ListScreen: only a focused exit reading blankTextD saves, here through
    * saveSlots, and ends run; otherwise a focused exit only repaints.
    */
   private void onExitClick() {
      if (this.exitButton.focused) { 
         if (this.exitButton.text.equals(Messages.blankTextD)) {
            WordData.saveSlots();
            this.exitRequested = true;
         }
         requestRepaint();
      }
   }

   /**
    * Taps are hit-tested with inclusive bounds against exit, right and center, each independently,
    * and passed to dispatchKey as -6, -7 and -5.
    */
   public final void onPointerPressed(int x, int y) {
      if (x >= this.exitButton.posX && x <= this.exitButton.posX + this.exitButton.width
            && y >= this.exitButton.posY && y <= this.exitButton.posY + this.exitButton.height) {
         dispatchKey(-6);
      }
      if (x >= this.rightButton.posX && x <= this.rightButton.posX + this.rightButton.width
            && y >= this.rightButton.posY && y <= this.rightButton.posY + this.rightButton.height) {
         dispatchKey(-7);
      }
      if (x >= this.centerButton.posX && x <= this.centerButton.posX + this.centerButton.width
            && y >= this.centerButton.posY
            && y <= this.centerButton.posY + this.centerButton.height) {
         dispatchKey(-5);
      }
   }

   /**
    * Registers only the widgets of the active layout, so the ones left unset are never added. A
    * score of 0 leaves exit as the only focused button. Otherwise the first slot is drawn, and a
    * currentSlot of -1 also unfocuses center and right and keeps the placeholder title.
    */
   public final void run() {
      if (this.languageCode != -1) {
         addWidget(this.subtitleLabel);
         addWidget(this.otherFlag);
      } else {
         addWidget(this.infoArea);
      }
      addWidget(this.backButton); 
      this.backButton.focused = false;
      addWidget(this.rightButton); 
      addWidget(this.exitButton);
      addWidget(this.centerButton);
      addWidget(this.languageFlag);
      addWidget(this.titleLabel);
      addWidget(this.statusLabel);
      this.exitButton.focused = true; 
      // blankTextD is the text onExitClick checks before it saves and exits.
      this.exitButton.setText(Messages.blankTextD);
      if (WordData.getScore() == 0) {
         this.centerButton.focused = false; 
         this.rightButton.focused = false; 
         this.exitButton.focused = true;
      } else {
         WordData.nextItem();
         if (WordData.currentSlot == -1) {
            this.centerButton.focused = false; 
            this.rightButton.focused = false; 
         } else {
            this.titleLabel.setText(WordData.getSlotKeyText());
            updateStatus();
         }
      }
      requestRepaint();
      this.exitRequested = false;
      // Same input loop as ListScreen: each key is offered to all three handlers, the method
      // returns only after a confirmed exit, and an exception from the sleep is printed and the
      // loop goes on.
      while (true) {
         acquireCode();
         int key = acquireAction();
         if (KeyCodes.isConfirmKey(key)) {
            onCenterClick();
         }
         if (KeyCodes.isNextKey(key) || KeyCodes.isSoftKeyThree(key)) {
            onRightClick();
         }
         if (KeyCodes.isBackKey(key) || KeyCodes.isSoftKeyTwo(key)) {
            onExitClick();
            if (this.exitRequested) {
               return;
            }
         }
         try {
            Thread.sleep(sleepTime());
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
