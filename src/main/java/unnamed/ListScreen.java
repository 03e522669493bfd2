/*
 * Runs a word drill on a Screen: run calls WordData.loadOffsets(0), shows a prompt word, then
 * reads keys in a loop until the exit action is confirmed. The three bottom buttons form a small
 * state machine keyed on their texts and focused flags. The center button reveals the subtitle
 * text. After that, the right button, now reading okLabel, calls decrementCurrentWord, while the
 * center button, now reading wrongLabel, logs a miss and calls incrementCurrentWord. Misses
 * accumulate in logBuffer, and every sixth one switches the screen to listArea showing the log
 * until the right key closes it.
 */
package unnamed;

public final class ListScreen extends Screen {

   public ScrollingTextBox exitButton;
   /**
    * Log of missed words in the '#'-digit line-level markup that TextWrapper.wrap reads: level 0
    * for this heading, 2 for each title text and 3 for each subtitle text. It grows across
    * appendRecord calls and goes back to this heading only in onRightClick.
    */
   public String logBuffer = new StringBuffer().append("#0").append(Messages.summaryLabel).append(":\n").toString();
   /**
    * Misses logged since the log was last shown; appendRecord wraps it back to 0 on the sixth.
    */
   public int recordCount = 0;
   public ScrollingTextBox backButton;
   public TextArea listArea;
   public ScrollingTextBox statusLabel;
   public ScrollingTextBox rightButton;
   public ScrollingTextBox titleLabel;
   public ScrollingTextBox subtitleLabel;
   public ScrollingTextBox centerButton;
   public ImageItem languageFlag;
   public ImageItem otherFlag;
   /**
    * Set by onExitClick and checked by run after each exit key to leave the input loop; run clears
    * it before the loop starts.
    */
   public boolean exitRequested = false;

   public ListScreen(ScreenCanvas panel, String title, int width, int height, int fromLang, int toLang, int langFlag, boolean add) {
      super(panel, title, width, height);
      // Flag pair chosen by the interface language and langFlag: an even index puts the interface
      // language's flag on top at y=10 and the other below at y=60, and the next odd index swaps
      // that pair. For example, under polski 2 gives /pl.png over /es.png and 3 gives /es.png over
      // /pl.png. The x of 3 is replaced by a centered position further down.
      if (Messages.getCurrentLang().equals("polski")) {
         switch (langFlag) {
            case 0:
               this.languageFlag = new ImageItem(this, "/pl.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/gb.png", 3, 60);
               break;
            case 1:
               this.languageFlag = new ImageItem(this, "/gb.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/pl.png", 3, 60);
               break;
            case 2:
               this.languageFlag = new ImageItem(this, "/pl.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/es.png", 3, 60);
               break;
            case 3:
               this.languageFlag = new ImageItem(this, "/es.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/pl.png", 3, 60);
               break;
            case 4:
               this.languageFlag = new ImageItem(this, "/pl.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/ru.png", 3, 60);
               break;
            case 5:
               this.languageFlag = new ImageItem(this, "/ru.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/pl.png", 3, 60);
         }
      } else if (Messages.getCurrentLang().equals("english")) {
         switch (langFlag) {
            case 0:
               this.languageFlag = new ImageItem(this, "/gb.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/es.png", 3, 60);
               break;
            case 1:
               this.languageFlag = new ImageItem(this, "/es.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/gb.png", 3, 60);
               break;
            case 2:
               this.languageFlag = new ImageItem(this, "/gb.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/ru.png", 3, 60);
               break;
            case 3:
               this.languageFlag = new ImageItem(this, "/ru.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/gb.png", 3, 60);
               break;
            case 4:
               this.languageFlag = new ImageItem(this, "/gb.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/pl.png", 3, 60);
               break;
            case 5:
               this.languageFlag = new ImageItem(this, "/pl.png", 3, 10);
               this.otherFlag = new ImageItem(this, "/gb.png", 3, 60);
         }
      }
      // The three action buttons share the bottom bar at height - getBottomBarHeight(): right at
      // the right edge with a 3-pixel margin, exit at x=3, center centered; e.g. width 240 and
      // widget width 60 put right at 177 and center at 90.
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
      // Right and exit start unfocused; run decides which buttons are focused once the word data
      // is loaded.
      this.rightButton.focused = false;
      this.exitButton.focused = false;
      this.statusLabel = new ScrollingTextBox(this,
            new StringBuffer().append(Messages.wordsLeftLabel).append("0").toString(), 5, 110,
            getContentWidth(), getItemHeight(), true);
      this.statusLabel.setFillColor(170, 170, 0);
      this.exitButton.boxed = true;
      this.rightButton.boxed = true;
      this.centerButton.boxed = true;
      this.titleLabel = new ScrollingTextBox(this, " ", 5, 30, this.width - 10, getItemHeight(),
            true);
      this.subtitleLabel = new ScrollingTextBox(this, " ", 5, 80, this.width - 10, getItemHeight(), true);
      // Centers each flag from its own image width, e.g. a 40-pixel flag on a 240-pixel screen
      // goes to x=100; this needs the flags created by the language switch.
      this.languageFlag.posX = this.width / 2 - this.languageFlag.width / 2;
      this.otherFlag.posX = this.width / 2 - this.otherFlag.width / 2;
      // listArea covers nearly the whole screen and starts with the intro text; run leaves it
      // unfocused, and appendRecord later replaces its text with logBuffer.
      this.listArea = new TextArea(this, Messages.introText, 4, 4,
            this.width - 8, this.height - 40, true, true, false);
      this.backButton = new ScrollingTextBox(this, Messages.nextLabel,
            this.width - getWidgetWidth() - 3, this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      // backButton takes rightButton's slot but flush with the right edge, without the 3-pixel
      // margin, and onResize uses the same offset; it is focused only while the log is displayed.
      this.backButton = new ScrollingTextBox(this, Messages.nextLabel,
            this.width - getWidgetWidth(), this.height - getBottomBarHeight(),
            getWidgetWidth(), getLabelHeight(), true);
      this.backButton.setFillColor(60, 60, 60);
      this.backButton.setTextResized(Messages.nextLabel, true);
   }

   /**
    * Repeats the constructor's size-dependent layout formulas for the new width and height, so a
    * layout change in one must be mirrored in the other; fixed y positions such as the labels' are
    * left as they were.
    */
   public final void onResize(int width, int height) {
      this.width = width;
      this.height = height;
      this.titleLabel.width = this.width - 10;
      this.subtitleLabel.width = this.width - 10;
      this.rightButton.posX = this.width - getWidgetWidth() - 3;
      this.rightButton.width = getWidgetWidth();
      this.rightButton.posY = this.height - getBottomBarHeight();
      this.exitButton.posX = 3;
      this.exitButton.width = getWidgetWidth();
      this.exitButton.posY = this.height - getBottomBarHeight();
      this.listArea.width = this.width - 8;
      this.listArea.height = this.height - 40;
      this.backButton.posX = this.width - getWidgetWidth();
      this.backButton.posY = this.height - getBottomBarHeight();
      this.backButton.width = getWidgetWidth();
      this.backButton.height = getLabelHeight();
      this.centerButton.posX = this.width / 2 - getWidgetWidth() / 2;
      this.centerButton.width = getWidgetWidth();
      this.centerButton.posY = this.height - getBottomBarHeight();
      this.statusLabel.width = getContentWidth();
      this.languageFlag.posX = this.width / 2 - this.languageFlag.width / 2;
      this.otherFlag.posX = this.width / 2 - this.otherFlag.width / 2;
   }

   public final void dispatchKey(int code) {
      super.dispatchKey(code);
   }

   /**
    * Adds one miss to logBuffer as a level-2 line with the title text and a level-3 line with the
    * subtitle text, e.g. "#2word\n#3value\n". Records one to five only accumulate. The sixth
    * resets recordCount to 0, loads the whole log into listArea and leaves focused set only on
    * listArea and backButton. That also drops exitButton and rightButton until onRightClick
    * restores them.
    */
   private void appendRecord() {
      this.logBuffer = new StringBuffer().append(this.logBuffer).append("#2").append(this.titleLabel.text).append("\n#3")
            .append(this.subtitleLabel.text).append("\n").toString();
      this.recordCount++;
      if (this.recordCount > 5) {
         this.recordCount = 0;
         this.listArea.setText(this.logBuffer);
         this.listArea.focused = true;
         this.backButton.focused = true; 
         this.rightButton.focused = false; 
         this.exitButton.focused = false; 
         this.centerButton.focused = false;
         this.languageFlag.focused = false;
         this.otherFlag.focused = false;
         this.titleLabel.focused = false;
         this.subtitleLabel.focused = false;
         this.statusLabel.focused = false;
      }
   }

   /**
    * With zero remaining, only the count is shown; otherwise getCurrentCount follows in
    * parentheses, e.g. 12 remaining and a current count of 3 give wordsLeftLabel followed by "12
    * (3)".
    */
   private void updateStatus() {
      if (WordData.getRemainingCount() == 0) {
         this.statusLabel.setText(new StringBuffer().append(Messages.wordsLeftLabel)
               .append(WordData.getRemainingCount()).toString());
      } else {
         this.statusLabel
               .setText(new StringBuffer().append(Messages.wordsLeftLabel)
                     .append(WordData.getRemainingCount()).append(" (")
                     .append(WordData.getCurrentCount())
                     .append(")").toString());
      }
   }

   /**
    * Acts only while centerButton is focused and branches on its text. From showLabel it reveals
    * the subtitle via getValueText, focuses right and relabels right to okLabel and center to
    * wrongLabel. From wrongLabel it logs the miss, calls incrementCurrentWord, relabels right to
    * nextLabel and unfocuses center, so the next step comes from the right key.
    */
   private void onCenterClick() {
      if (this.centerButton.focused) { 
         if (this.centerButton.text.equals(Messages.wrongLabel)) {
            // The record is taken before incrementCurrentWord, while the labels still hold the missed
            // word and its translation.
            appendRecord();
            WordData.incrementCurrentWord();
            updateStatus();
            this.rightButton.setText(Messages.nextLabel);
            this.centerButton.focused = false;
         } else {
            this.rightButton.focused = true;
            this.rightButton.setText(Messages.okLabel); 
            this.centerButton.setText(Messages.wrongLabel); 
            this.subtitleLabel.setText(WordData.getValueText());
         }
      }
      // Repaints on every call, even when center was unfocused and nothing changed.
      requestRepaint();
   }

   /**
    * Branches are tested in order, so a focused backButton takes precedence: that press only
    * closes the log and restores focus, and the word advances on a later press. With right reading
    * okLabel it calls decrementCurrentWord; with right reading nextLabel it draws the next word.
    */
   private void onRightClick() {
      if (this.backButton.focused) {
         // Resets the log after it has been viewed, with its level-0 heading.
         this.logBuffer = new StringBuffer().append("#0").append(Messages.summaryLabel).append(":\n").toString();
         this.listArea.focused = false;
         this.backButton.focused = false;
         // centerButton is not refocused here; it was already unfocused after the sixth miss, so
         // right, still reading nextLabel, continues the drill.
         this.rightButton.focused = true;
         this.exitButton.focused = true;
         this.languageFlag.focused = true;
         this.otherFlag.focused = true;
         this.titleLabel.focused = true;
         this.subtitleLabel.focused = true;
         this.statusLabel.focused = true;
      } else if (this.rightButton.focused && this.rightButton.text.equals(Messages.okLabel)) {
         WordData.decrementCurrentWord();
         this.rightButton.setText(Messages.nextLabel);
         // Center is unfocused so the current word can no longer be marked missed; right stays
         // focused and now reads nextLabel.
         this.centerButton.focused = false; 
         updateStatus();
      } else if (this.rightButton.focused && this.rightButton.text.equals(Messages.nextLabel)) {
         this.centerButton.focused = true; 
         this.centerButton.setText(Messages.showLabel);
         this.rightButton.focused = false; 
         // A currentIndex of -1 after pickNext is handled as the end of the words: the labels are
         // blanked and center is unfocused, leaving right unfocused too and only exit to act.
         WordData.pickNext();
         if (WordData.currentIndex == -1) {
            this.centerButton.focused = false; 
            this.titleLabel.setText(""); 
            this.subtitleLabel.setText(""); 
         } else {
            this.titleLabel.setText(WordData.getKeyText());
            // The subtitle is blanked so the previous value text stays hidden until center is
            // pressed again.
            this.subtitleLabel.setText(""); 
            updateStatus();
         }
      }
      requestRepaint();
   }

   /**
    * Only a focused exit button whose text equals blankTextD, as set in run, saves through
    * WordData.saveRecord and flags the exit; while the log is displayed exit is unfocused and the
    * key is ignored.
    */
   private void onExitClick() {
      if (this.exitButton.focused) { 
         if (this.exitButton.text.equals(Messages.blankTextD)) {
            WordData.saveRecord();
            this.exitRequested = true;
         }
         requestRepaint();
      }
   }

   /**
    * Hit-tests a tap against exit, right and center with inclusive bounds, so a point on the right
    * or bottom edge still counts, and hands each hit to dispatchKey as -6, -7 or -5; the three
    * tests are independent of each other.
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
    * Loads the offsets, registers the widgets, then relabels exit to blankTextD, the text
    * onExitClick requires. With no remaining words only exit stays focused; otherwise the first
    * word is picked and its key text shown as the title.
    */
   public final void run() {
      WordData.loadOffsets(0);
      addWidget(this.listArea);
      this.listArea.focused = false;
      addWidget(this.backButton); 
      this.backButton.focused = false;
      addWidget(this.rightButton); 
      addWidget(this.exitButton);
      addWidget(this.centerButton);
      addWidget(this.languageFlag);
      addWidget(this.otherFlag);
      addWidget(this.titleLabel);
      addWidget(this.subtitleLabel);
      addWidget(this.statusLabel);
      this.exitButton.focused = true; 
      this.exitButton.setText(Messages.blankTextD);
      if (WordData.getRemainingCount() == 0) {
         this.centerButton.focused = false; 
         this.rightButton.focused = false; 
         this.exitButton.focused = true;
      } else {
         WordData.pickNext();
         this.titleLabel.setText(WordData.getKeyText());
      }
      updateStatus();
      requestRepaint();
      this.exitRequested = false;
      // Each pass waits for input through acquireCode and acquireAction, then offers the key to
      // all three handlers, so one key matching several tests reaches several handlers. The loop
      // ends only by returning after onExitClick sets exitRequested; an exception from the sleep
      // is printed and the loop goes on.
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
