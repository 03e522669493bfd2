/*
 * Lists every word level as a topic with the share of its words already learned, then waits for
 * the user to pick one, go back, or press '#'. The constructor fills the list through WordData and
 * sizes it to its longest item. run polls keys until one of three exits and leaves the outcome in
 * selectedTopic, selectedTopicIndex and finished for the caller.
 */
package unnamed;

public final class ResultScreen extends Screen implements Runnable {

    public ImageItem titleImage = new ImageItem(this, "/memowords/title.png", 10, 6);

    public ListWidget topicList = new ListWidget(this, "", 60, 45, 100, 100);

    public ScrollingTextBox rightButton;

    public ScrollingTextBox leftButton;

    /**
     * Index of the chosen topic, set only when a topic is confirmed.
     */
    public int selectedTopicIndex;

    /**
     * True only when run ended on a back key.
     */
    public boolean finished;

    /**
     * Text of the chosen item including its percentage suffix; empty after '#'.
     */
    public String selectedTopic = "";

    public ResultScreen(ScreenCanvas canvas, String name, int screenWidth,
                        int screenHeight, int keyColumn, int valueColumn) {
        super(canvas, name, screenWidth, screenHeight);

        titleImage.posX = width / 2 - titleImage.width / 2;

        addWidget(titleImage);

        loadTopics(keyColumn, valueColumn);

        addWidget(topicList);

        leftButton = new ScrollingTextBox(this, Messages.blankTextD, 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        leftButton.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        addWidget(leftButton);

        rightButton = new ScrollingTextBox(this, Messages.blankTextC, width - getWidgetWidth() - 4, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        rightButton.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        leftButton.boxed = true;

        rightButton.boxed = true;

        addWidget(rightButton);

        // A list wider than the screen is clamped to width - 1 at x = 0; a narrower one keeps its
        // own width and is centred.
        int k = topicList.maxItemWidth();

        if (k > width) {
            topicList.width = width - 1;

            topicList.posX = 0;
        }
        else {
            topicList.width = k;

            topicList.posX = width / 2 - topicList.width / 2;
        }

        topicList.updateHeight();

        selectItem(1);
    }

    /**
     * Unlike the constructor, the list width here is the longest item plus 20 px, with no clamp to
     * the screen.
     */
    public final void onResize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;

        topicList.width = topicList.maxItemWidth() + 20;

        titleImage.posX = width / 2 - titleImage.width / 2;

        topicList.posX = width / 2 - topicList.width / 2;

        topicList.updateHeight();

        leftButton.posX = 3;
        leftButton.width = getWidgetWidth();

        leftButton.posY = height - getBottomBarHeight();

        rightButton.posX = width - getWidgetWidth() - 4;
        rightButton.width = getWidgetWidth();
        rightButton.posY = height - getBottomBarHeight();
    }

    /**
     * For each level, initLevel loads it with the given columns and the learned share is an
     * integer percentage, e.g. 7 learned of 20 gives 35 and 1 of 3 gives 33; a level with zero
     * words would divide by zero. The name is the English category name under an English interface
     * and the local name otherwise, and it is also cached in Messages.stringCache at the level's
     * index.
     */
    private void loadTopics(int keyColumn, int valueColumn) {
        for (int i = 0; i < WordData.levelSizes.length; i++) {
            WordData.initLevel(i, keyColumn, valueColumn, true);

            int j = WordData.getLearnedCount() * 100 / WordData.getWordCount();

            if (Messages.getCurrentLang().equals("english")) {
                Messages.stringCache[i] = WordData.categoryNames[i];
                topicList.addItem(String.valueOf(new StringBuffer().append(WordData.categoryNames[i]).append(" (").append(j).append("%)")));
            }
            else {
                Messages.stringCache[i] = WordData.localCategoryNames[i];
                topicList.addItem(String.valueOf(new StringBuffer().append(WordData.localCategoryNames[i]).append(" (").append(j).append("%)")));
            }
        }
    }

    /**
     * The four checks are independent, so a touch in overlapping zones sends more than one code;
     * the left button sends -6 and the right one -5.
     */
    public final void onPointerPressed(int i, int j) {
        int k = topicList.posX + topicList.width;

        int l = topicList.posY + topicList.height;

        if (leftButton.contains(i, j)) {
            dispatchKey(-6);
        }

        if (rightButton.contains(i, j)) {
            dispatchKey(-5);
        }

        if (i >= k - topicList.scrollBarWidth &&
                i <= k && j >= topicList.posY &&
                j <= topicList.posY + topicList.scrollBarHeight) {
            // scroll up
            dispatchKey(-57377);
        }

        if (i >= k - topicList.scrollBarWidth &&
                i <= k && j >= l - topicList.scrollBarHeight &&
                j <= l) {
            // scroll down
            dispatchKey(-57378);
        }
    }

    /**
     * Loops until one of three exits: '#' with the default code clears selectedTopic, a confirm or
     * next key with the default code stores the selected item and its index, and a back key sets
     * finished. Sleep errors are ignored.
     */
    public final void run() {
        finished = false;

        while (true) {
            int i = acquireCode();

            int j = acquireAction();

            if (i == defaultCode &&
                    j == '#') {
                selectedTopic = "";

                return;
            }

            if (i == defaultCode &&
                    (KeyCodes.isConfirmKey(j) || KeyCodes.isNextKey(j))) {
                selectedTopic = topicList.getSelected();
                selectedTopicIndex = topicList.selectedIndex;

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
