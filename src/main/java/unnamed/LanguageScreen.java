/*
 * Builds a language picker: a centred title image, a list of target languages and two soft-key
 * labels on the bottom bar. The list's entries and their order depend on
 * Messages.getCurrentLang(), and run() later maps the list's selectedIndex onto language numbers
 * in fromLang and toLang. run() polls input until a back key sets finished or a confirmed choice
 * ends the loop, leaving its results in these public fields. Pointer presses are turned into key
 * codes through dispatchKey. onResize re-centres the title and list and moves both soft labels to
 * the new bottom bar.
 */
package unnamed;

/**
 * This screen allows the user to pick a language.
 */
public final class LanguageScreen extends Screen implements Runnable {
    public ScrollingTextBox softLeft;
    public ScrollingTextBox softRight;
    public ImageItem titleImage = new ImageItem(this, "/memowords/title.png", 10, 10);
    public ListWidget languageList = new ListWidget(this, "Choose:", 60, 60, 100, 100);
    public boolean finished;
    public int fromLang;
    public int toLang;
    /**
     * Starts at 1, as the constructor also calls selectItem(1); run() overwrites it with the
     * list's selection when a choice is confirmed.
     */
    public int listIndex = 1;
    public LanguageScreen(ScreenCanvas canvas, String n,
                          int screenWidth, int screenHeight) {
        super(canvas, n, screenWidth, screenHeight);

        // Centres the image: x = width/2 - imageWidth/2, so a 240 px screen and a 100 px image
        // give x = 70.
        titleImage.posX = (width / 2 - titleImage.width / 2);
        addWidget(titleImage);
        initLanguageItems();
        addWidget(languageList);
        // The right label sits 4 px in from the right edge and the left one 3 px in, both at the
        // top of the bottom bar.
        this.softRight = new ScrollingTextBox(this, Messages.blankTextC, width - getWidgetWidth() - 4, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
        this.softRight.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        addWidget(this.softRight);
        this.softLeft = new ScrollingTextBox(this, Messages.blankTextD, 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
        this.softLeft.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.softLeft.boxed = true;
        this.softRight.boxed = true;
        addWidget(this.softLeft);
        // The list is as wide as its widest item plus 20 px, then centred the same way as the
        // title; updateHeight() sizes it for at most 6 rows.
        this.languageList.width = this.languageList.maxItemWidth() + 20;
        this.languageList.posX = (width / 2 - this.languageList.width / 2);
        this.languageList.updateHeight();
        this.selectItem(1);


    }

    public final void onResize(int newWidth, int newHeight) {

        this.width = newWidth;
        this.height = newHeight;
        this.titleImage.posX = (this.width / 2 - this.titleImage.width / 2);
        // The list is re-centred and resized on resize, and both soft labels are laid out again.
        this.languageList.width = this.languageList.maxItemWidth() + 20;
        this.languageList.posX = (this.width / 2 - this.languageList.width / 2);
        this.languageList.updateHeight();
        this.softLeft.posX = 3;
        this.softLeft.width = getWidgetWidth();
        this.softLeft.posY = this.height - getBottomBarHeight();
        this.softRight.posX = this.width - getWidgetWidth() - 4;
        this.softRight.width = getWidgetWidth();
        this.softRight.posY = this.height - getBottomBarHeight();

    }

    public final void onPointerPressed(int px, int py) {
        // Right and bottom edges of the list, used to find the two arrow squares that
        // ListWidget.paint draws in its right-hand corners.
        int right = this.languageList.posX + this.languageList.width;
        int bottom = this.languageList.posY + this.languageList.height;
        // The two label tests are separate ifs, not else-if, so a point inside both labels would
        // send both key codes.
        if (this.softLeft.contains(px, py)) {
            this.dispatchKey(-6);
        }
        if (this.softRight.contains(px, py)) {
            this.dispatchKey(-5);
        }
        // arrows of the list's scroll bar
        if (px >= right - this.languageList.scrollBarWidth && px <= right && py >= this.languageList.posY && py <= this.languageList.posY + this.languageList.scrollBarHeight) {
            // Hits the top arrow square: x within the last scrollBarWidth pixels of the list and y
            // within its first scrollBarHeight pixels, for example x 150..160 and y 60..70 for a
            // list at (60,60) 100 px wide with 10 px squares.
            this.dispatchKey(-57377);
        }
        // Same test against the bottom arrow square, measured up from the list's bottom edge.
        if (px >= right - this.languageList.scrollBarWidth && px <= right && py >= bottom - this.languageList.scrollBarHeight && py <= bottom) {
            this.dispatchKey(-57378);
        }
    }

    private void initLanguageItems() {
        // Both the text and the order of items follow the UI language; the switches in run()
        // depend on this order, so any change here must be made there too.
        String lang = Messages.getCurrentLang();
        if (lang.equals("polski")) {
            this.languageList.addItem("angielski");
            this.languageList.addItem("hiszpanski");
            this.languageList.addItem("rosyjski");
        } else {
            this.languageList.addItem("spanish");
            this.languageList.addItem("russian");
            this.languageList.addItem("polish");
        }
    }

    /**
     * Polls input until back, which sets finished, or a confirmed choice, which sets fromLang (1
     * for Polish UI, 2 otherwise) and toLang.
     */
    public final void run() {
        // Cleared on each run so that a confirmed choice is told apart from a back key.
        this.finished = false;
        while (true) {
            int code = this.acquireCode();
            int action = this.acquireAction();
            // Back is tested before confirm, so a back action always ends the screen without
            // touching fromLang or toLang.
            if (KeyCodes.isBackKey(action)) {
                this.finished = true;
                return;
            }
            if (code == defaultCode && (KeyCodes.isConfirmKey(action) || KeyCodes.isNextKey(action))) {
                String lang;
                this.listIndex = this.languageList.selectedIndex;
                lang = Messages.getCurrentLang();
                // Example: Polish UI with index 1 (hiszpanski) gives fromLang 1 and toLang 3;
                // English UI with index 2 (polish) gives fromLang 2 and toLang 1.
                if (lang.equals("polski")) {
                    this.fromLang = 1;
                    // The Polish list is ordered English, Spanish, Russian, and the English list
                    // is Spanish, Russian, Polish. The two switches map both orders onto the same
                    // language numbers: Spanish is always 3 and Russian is always 6.
                    switch (this.listIndex) {
                        case 0:
                            this.toLang = 2;
                            return;
                        case 1:
                            this.toLang = 3;
                            return;
                        case 2:
                            this.toLang = 6;
                            return;

                    }
                } else {
                    this.fromLang = 2;
                    switch (this.listIndex) {
                        case 0:
                            this.toLang = 3;
                            return;
                        case 1:
                            this.toLang = 6;
                            return;
                        case 2:
                            this.toLang = 1;
                            return;
                    }
                }
                // An index outside 0..2 still leaves the loop, but toLang keeps its previous
                // value.
                return;
            }
            try {
                // Waits between polls when nothing ended the loop; an interrupted sleep is ignored
                // and polling continues.
                Thread.sleep(Screen.sleepTime());
            } catch (Exception e) {

            }
        }
    }
}
