package unnamed;

public final class ResultScreen extends Screen implements Runnable {

    public ImageItem titleImage = new ImageItem(this, "/memowords/title.png", 10, 6);

    public ListWidget languageList = new ListWidget(this, "", 60, 45, 100, 100);

    public ScrollingTextBox quitButton;

    public ScrollingTextBox startButton;

    public int selectedIndex4;

    public boolean finished;

    public String selectedLanguage = "";

    public ResultScreen(ScreenCanvas canvas, String name, int screenWidth,
                        int screenHeight, int glyphSize, int rowSpan) {
        super(canvas, name, screenWidth, screenHeight);

        titleImage.posX = width / 2 - titleImage.width / 2;

        addWidget(titleImage);

        loadLanguages(glyphSize, rowSpan);

        addWidget(languageList);

        startButton = new ScrollingTextBox(this, Messages.blankTextD, 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        startButton.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        addWidget(startButton);

        quitButton = new ScrollingTextBox(this, Messages.blankTextC, width - getWidgetWidth() - 4, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        quitButton.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        startButton.boxed = true;

        quitButton.boxed = true;

        addWidget(quitButton);

        int k = languageList.maxItemWidth();

        if (k > width) {
            languageList.width = width - 1;

            languageList.posX = 0;
        }
        else {
            languageList.width = k;

            languageList.posX = width / 2 - languageList.width / 2;
        }

        languageList.updateHeight();

        selectItem(1);
    }

    public final void onResize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;

        languageList.width = languageList.maxItemWidth() + 20;

        titleImage.posX = width / 2 - titleImage.width / 2;

        languageList.posX = width / 2 - languageList.width / 2;

        languageList.updateHeight();

        startButton.posX = 3;
        startButton.width = getWidgetWidth();

        startButton.posY = height - getBottomBarHeight();

        quitButton.posX = width - getWidgetWidth() - 4;
        quitButton.width = getWidgetWidth();
        quitButton.posY = height - getBottomBarHeight();
    }

    private void loadLanguages(int k, int l) {
        for (int i = 0; i < WordData.levelSizes.length; i++) {
            WordData.initLevel(i, k, l, true);

            int j = WordData.getLearnedCount() * 100 / WordData.getWordCount();

            if (Messages.getCurrentLang().equals("english")) {
                Messages.stringCache[i] = WordData.categoryNames[i];
                languageList.addItem(String.valueOf(new StringBuffer().append(WordData.categoryNames[i]).append(" (").append(j).append("%)")));
            }
            else {
                Messages.stringCache[i] = WordData.localCategoryNames[i];
                languageList.addItem(String.valueOf(new StringBuffer().append(WordData.localCategoryNames[i]).append(" (").append(j).append("%)")));
            }
        }
    }

    public final void onPointerPressed(int i, int j) {
        int k = languageList.posX + languageList.width;

        int l = languageList.posY + languageList.height;

        if (startButton.contains(i, j)) {
            dispatchKey(-6);
        }

        if (quitButton.contains(i, j)) {
            dispatchKey(-5);
        }

        if (i >= k - languageList.scrollBarWidth &&
                i <= k && j >= languageList.posY &&
                j <= languageList.posY + languageList.scrollBarHeight) {
            // scroll up
            dispatchKey(-57377);
        }

        if (i >= k - languageList.scrollBarWidth &&
                i <= k && j >= l - languageList.scrollBarHeight &&
                j <= l) {
            // scroll down
            dispatchKey(-57378);
        }
    }

    public final void run() {
        finished = false;

        while (true) {
            int i = acquireCode();

            int j = acquireAction();

            if (i == defaultCode &&
                    j == '#') {
                selectedLanguage = "";

                return;
            }

            if (i == defaultCode &&
                    (KeyCodes.isConfirmKey(j) || KeyCodes.isNextKey(j))) {
                selectedLanguage = languageList.getSelected();
                selectedIndex4 = languageList.selectedIndex;

                return;
            }
            if (KeyCodes.isBackKey(j)) {
                finished = true;

                return;
            }

            try {

                Thread.sleep(sleepTime());

            }
            catch (Exception _ex) {
            }
        }
    }

}
