/*
 * Runs a six-language word lookup screen. Flag buttons or '*' pick the language (mode 1 to 6). A
 * word is typed by multi-tap digit keys or by an on-screen letter keyboard, and each finished
 * entry becomes a query on the shared search state in WordData. Found records are split into
 * per-language fields and listed. The constructor builds and registers the widgets and starts the
 * animator. run then loops until a next key: it polls the search state for a result, commits a
 * multi-tap letter after 700 ms without a press, and handles one key action per pass.
 */
package unnamed;

import java.util.Date;

public final class Popup extends Screen {

    /**
     * Holds the committed query text; multi-tap letters, keyboard taps and the delete key all edit
     * it, and its text is what gets sent to the search state.
     */
    public ScrollingTextBox inputField;

    /**
     * Shows the letter being cycled by multi-tap before it is appended to inputField; run moves it
     * onto the input row when a digit key arrives.
     */
    public ScrollingTextBox previewLabel;

    /**
     * Centred busy indicator; its focused flag is the show/hide switch used while a language load
     * or search runs, and run fills it with the search state's dots.
     */
    public ScrollingTextBox statusBar;

    private ScrollingTextBox rightKey;

    private ScrollingTextBox leftKey;

    /**
     * On-screen letter keyboard, hidden until the input row is touched; while shown it edits
     * inputField.
     */
    private LetterKeyboard popupMenu;

    public TextArea wordList;

    /**
     * Flag buttons for modes 1 to 6 in the order pl, gb, es, fr, de, ru; selectMode draws only the
     * chosen one boxed.
     */
    public ImageItem modeButton1;

    public ImageItem modeButton2;

    public ImageItem modeButton3;

    public ImageItem modeButton4;

    public ImageItem modeButton5;

    public ImageItem modeButton6;

    /**
     * Current language, 1 to 6, matching modeButton1 to modeButton6 and keyLetters row mode - 1;
     * it also picks which record field leads the listing.
     */
    public int mode;

    public SelectionRefresher animator = new SelectionRefresher(WordData.getSearchState());

    /**
     * Clock time in ms of the last multi-tap press; run compares it with the current time to
     * commit the letter after 700 ms.
     */
    public long lastKeyTime;

    /**
     * Character code of the digit being cycled, or -1 when no letter is waiting, so the next press
     * starts fresh without appending anything.
     */
    public int lastKey;

    /**
     * Position of the previewed letter inside the current key's letter string.
     */
    public int keyIndex;

    /**
     * Multi-tap letters, one row per mode and one string per digit 0 to 9; the accented letters in
     * the rows for modes 3 to 5 are reached by pressing more times, e.g. '2' in mode 3 cycles a,
     * b, c, á and then back to a.
     */
    public String[][] keyLetters;

    /**
     * True while a previewed letter has not yet been appended to inputField.
     */
    public boolean pendingKey;

    /**
     * Start offsets of the fields of the last record split by buildMessage, with the end of the
     * last field in slot 7.
     */
    public int[] boundaries;

    /**
     * Word in the current language from the last listed record; empty until a result arrives.
     */
    public String currentWord;

    public Popup(ScreenCanvas canvas, int screenWidth, int screenHeight) {
        super(canvas, "", screenWidth, screenHeight);

        lastKeyTime = 0;

        lastKey = -1;

        keyIndex = 0;

        keyLetters = new String[][]
                {{" ", "-", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"},
                        {" ", "-", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"},
                        {" ", "-", "abc\u00e1", "def\u00e9", "ghi\u00ed", "jkl", "mno\u00f1\u00f3", "pqrs", "tuv\u00fa\u00fc", "wxyz"},
                        {" ", "-", "abc\u00e0\u00e2\u00e7", "def\u00e9\u00e8\u00ea\u00eb", "ghi\u00ee\u00ef", "jkl", "mno\u00f4", "pqrs", "tuv\u00f9\u00fb", "wxyz"},
                        {" ", "-", "abc\u00e4", "def", "ghi", "jkl", "mno\u00f6", "pqrs\u00df", "tuv\u00fc", "wxyz"},
                        {" ", "-", "abc", "def", "ghi", "jkl",
                                "mno", "pqrs", "tuv",
                                "wxyz"}};

        pendingKey = false;

        boundaries = new int[8];

        currentWord = "";

        // Only these two interface languages preset the mode here.
        if (Messages.getCurrentLang().equals("english")) {
            mode = 2;
        }
        else if (Messages.getCurrentLang().equals("polski")) {
            mode = 1;
        }

        // Screens 240 px or wider space the flags 40 px apart, narrower ones 20 px, so the last
        // flag sits at x = 204 or x = 104.
        if (width >= 240) {
            modeButton1 = new ImageItem(this, "/pl.png", 4, 3);

            modeButton2 = new ImageItem(this, "/gb.png", 44, 3);

            modeButton3 = new ImageItem(this, "/es.png", 84, 3);

            modeButton4 = new ImageItem(this, "/fr.png", 124, 3);

            modeButton5 = new ImageItem(this, "/de.png", 164, 3);

            modeButton6 = new ImageItem(this, "/ru.png", 204, 3);
        }
        else {
            modeButton1 = new ImageItem(this, "/pl.png", 4, 3);

            modeButton2 = new ImageItem(this, "/gb.png", 24, 3);

            modeButton3 = new ImageItem(this, "/es.png", 44, 3);

            modeButton4 = new ImageItem(this, "/fr.png", 64, 3);

            modeButton5 = new ImageItem(this, "/de.png", 84, 3);

            modeButton6 = new ImageItem(this, "/ru.png", 104, 3);
        }

        modeButton1.borderR = 255;
        modeButton1.borderG = 255;
        modeButton1.borderB = 255;

        modeButton2.borderR = 255;
        modeButton2.borderG = 255;
        modeButton2.borderB = 255;

        modeButton3.borderR = 255;
        modeButton3.borderG = 255;
        modeButton3.borderB = 255;

        modeButton4.borderR = 255;
        modeButton4.borderG = 255;
        modeButton4.borderB = 255;

        modeButton5.borderR = 255;
        modeButton5.borderG = 255;
        modeButton5.borderB = 255;

        modeButton6.borderR = 255;
        modeButton6.borderG = 255;
        modeButton6.borderB = 255;

        // Starts hidden; onPointerPressed shows it when the input row is touched and moves it to
        // the bottom edge.
        popupMenu = new LetterKeyboard(this, 0, 150, true);

        popupMenu.setFillColor(60, 60, 60);

        popupMenu.focused = false;

        // The input row sits just under the flag row: flag height plus one gap plus 4 px.
        inputField = new ScrollingTextBox(this, "", 4, modeButton1.height + getGapSize() + 4, width - 8, getLabelHeight(), true);

        inputField.boxed = true;

        statusBar = new ScrollingTextBox(this, "", width / 2 - getWidgetWidth() / 2, height / 2, getWidgetWidth(), getLabelHeight(), true);

        statusBar.setFillColor(Colors.statusColor.red, Colors.statusColor.green, Colors.statusColor.blue);

        statusBar.boxed = false;

        statusBar.focused = false;

        // The list starts one label height below the input row and its height leaves four label
        // heights and two gaps of the screen for the rows above and the soft-key bar.
        wordList = new TextArea(this, "", 4,
                modeButton1.height + getLabelHeight() + getGapSize() * 2,
                width - 8, height - getLabelHeight() * 4 - getGapSize() * 2, true, true, false);

        leftKey = new ScrollingTextBox(this, Messages.addLabel, 4, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        leftKey.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        leftKey.boxed = true;

        rightKey = new ScrollingTextBox(this, Messages.backLabel, width - getWidgetWidth() - 4, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

        rightKey.setFillColor(Colors.softKeyColor.red, Colors.softKeyColor.green, Colors.softKeyColor.blue);

        rightKey.boxed = true;

        // Fixed resting spot, 15 px wide; run moves it onto the input row when a digit key
        // arrives.
        previewLabel = new ScrollingTextBox(this, "", 4, 70, 15, getLabelHeight(), true);

        previewLabel.setFillColor(150, 150, 150);

        previewLabel.boxed = false;

        // Without pointer input the list shows a hint about changing the dictionary until a result
        // replaces it.
        if (!Screen.pointerUsed) {
            wordList.setText(Messages.changeDictHint);
        }

        addWidget(modeButton1);
        addWidget(modeButton2);
        addWidget(modeButton3);
        addWidget(modeButton4);
        addWidget(modeButton5);
        addWidget(modeButton6);

        addWidget(wordList);

        addWidget(leftKey);
        addWidget(rightKey);

        addWidget(inputField);
        addWidget(statusBar);

        addWidget(previewLabel);
        previewLabel.focused = false;

        addWidget(popupMenu);

        // Starts the refresher on the shared search state once every widget exists.
        animator.start();
    }

    /**
     * Recomputes the soft keys, status bar, input row and list with the constructor's formulas;
     * the flag buttons and the input row's x stay where they were, and previewLabel returns to its
     * resting spot until the next digit key.
     */
    public final void onResize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;

        leftKey.posX = 4;
        leftKey.posY = height - getBottomBarHeight();
        leftKey.width = getWidgetWidth();
        leftKey.height = getLabelHeight();
        leftKey.setText(Messages.addLabel);

        rightKey.posX = width - getWidgetWidth() - 4;
        rightKey.posY = height - getBottomBarHeight();
        rightKey.width = getWidgetWidth();
        rightKey.height = getLabelHeight();
        rightKey.setText(Messages.backLabel);

        statusBar.posX = width / 2 - getWidgetWidth() / 2;
        statusBar.posY = height / 2;
        statusBar.width = getWidgetWidth();
        statusBar.height = getLabelHeight();

        inputField.posY = modeButton1.height + getGapSize() + 4;
        inputField.width = width - 8;
        inputField.height = getLabelHeight();

        previewLabel.posX = 4;
        previewLabel.posY = 70;
        previewLabel.width = 15;
        previewLabel.height = getLabelHeight();

        wordList.posY = modeButton1.height + getLabelHeight() + getGapSize() * 2;
        wordList.width = width - 8;
        wordList.height = height - getLabelHeight() * 4 - getGapSize() * 2;
    }

    public final void dispatchKey(int key) {
        super.dispatchKey(key);
    }

    /**
     * Handles one multi-tap press. A different digit first appends the waiting preview letter to
     * inputField and starts at the key's first letter, while the same digit steps to the next
     * letter, wrapping to the first. For example, in mode 2 pressing '2' four times shows a, b, c,
     * a; pressing '3' then appends 'a' and shows 'd'.
     */
    private void cycleKeyLetter(int i) {
        String s = "";

        // i is a character code, and run calls this only for '0' to '9', so one case always fills
        // s.
        switch (i) {
            case '0': {
                s = keyLetters[mode - 1][0];
                break;
            }
            case '1': {
                s = keyLetters[mode - 1][1];
                break;
            }
            case '2': {
                s = keyLetters[mode - 1][2];
                break;
            }
            case '3': {
                s = keyLetters[mode - 1][3];
                break;
            }
            case '4': {
                s = keyLetters[mode - 1][4];
                break;
            }
            case '5': {
                s = keyLetters[mode - 1][5];
                break;
            }
            case '6': {
                s = keyLetters[mode - 1][6];
                break;
            }
            case '7': {
                s = keyLetters[mode - 1][7];
                break;
            }
            case '8': {
                s = keyLetters[mode - 1][8];
                break;
            }
            case '9': {
                s = keyLetters[mode - 1][9];
                break;
            }
        }

        long l = new Date().getTime();

        pendingKey = true;

        // lastKey of -1 means the previous letter was already appended by the timeout in run, so
        // it is not appended twice.
        if (lastKey != i) {
            if (lastKey != -1) {
                inputField.setText(String.valueOf(new StringBuffer().append(inputField.text).append(previewLabel.text)));
            }

            keyIndex = 0;
        }
        else {
            keyIndex++;

            if (keyIndex > s.length() - 1) {
                keyIndex = 0;
            }
        }

        lastKey = i;

        previewLabel.setText(String.valueOf(
                new StringBuffer().append("").append(s.charAt(keyIndex))));

        // Restarts the 700 ms commit timer checked in run.
        lastKeyTime = l;
    }

    /**
     * Boxes only the flag for m and unboxes the rest, clears the typed text and the listing, then
     * points the shared search state at language m and loads its offsets; a value outside 1 to 6
     * leaves the boxes as they were.
     */
    private void selectMode(int m) {
        switch (m) {
            case 1: {
                modeButton1.boxed = true;
                modeButton2.boxed = false;
                modeButton3.boxed = false;
                modeButton4.boxed = false;
                modeButton5.boxed = false;
                modeButton6.boxed = false;
                break;
            }
            case 2: {
                modeButton1.boxed = false;
                modeButton2.boxed = true;
                modeButton3.boxed = false;
                modeButton4.boxed = false;
                modeButton5.boxed = false;
                modeButton6.boxed = false;
                break;
            }
            case 3: {
                modeButton1.boxed = false;
                modeButton2.boxed = false;
                modeButton3.boxed = true;
                modeButton4.boxed = false;
                modeButton5.boxed = false;
                modeButton6.boxed = false;
                break;
            }
            case 4: {
                modeButton1.boxed = false;
                modeButton2.boxed = false;
                modeButton3.boxed = false;
                modeButton4.boxed = true;
                modeButton5.boxed = false;
                modeButton6.boxed = false;
                break;
            }
            case 5: {
                modeButton1.boxed = false;
                modeButton2.boxed = false;
                modeButton3.boxed = false;
                modeButton4.boxed = false;
                modeButton5.boxed = true;
                modeButton6.boxed = false;
                break;
            }
            case 6: {
                modeButton1.boxed = false;
                modeButton2.boxed = false;
                modeButton3.boxed = false;
                modeButton4.boxed = false;
                modeButton5.boxed = false;
                modeButton6.boxed = true;
                break;
            }
        }

        inputField.setText("");

        wordList.setText("");

        // The status bar is shown and a repaint requested before the load and hidden after it, so
        // it marks the time loadOffsets takes.
        statusBar.focused = true;

        requestRepaint();

        WordData.searchState.target = m;

        WordData.loadOffsets(m);

        statusBar.focused = false;

        requestRepaint();
    }

    /**
     * Routes a touch by position: a flag switches mode, the ends of the list's scroll bar send
     * scroll codes, the soft keys send -7 or -6, the input row opens the letter keyboard, and a
     * touch elsewhere closes it.
     */
    public final void onPointerPressed(int i, int j) {
        // k and l are the list's right and bottom edges; each scroll zone is scrollBarWidth wide
        // at the right edge and scrollBarHeight tall at one end of the list.
        int k = wordList.posX + wordList.width;

        int l = wordList.posY + wordList.height;

        if (modeButton1.contains(i, j)) {
            mode = 1;
            selectMode(1);
        }
        else if (modeButton2.contains(i, j)) {
            mode = 2;
            selectMode(2);
        }
        else if (modeButton3.contains(i, j)) {
            mode = 3;
            selectMode(3);
        }
        else if (modeButton4.contains(i, j)) {
            mode = 4;
            selectMode(4);
        }
        else if (modeButton5.contains(i, j)) {
            mode = 5;
            selectMode(5);
        }
        else if (modeButton6.contains(i, j)) {
            mode = 6;
            selectMode(6);
        }
        else if (i >= k - wordList.scrollBarWidth &&
                i <= k && j >= wordList.posY &&
                j <= wordList.posY + wordList.scrollBarHeight) {
            // scroll up
            dispatchKey(-57377);
        }

        // Checked apart from the chain above; the two zones overlap only when the list is shorter
        // than two scrollBarHeights, and a touch there sends both codes.
        if (i >= k - wordList.scrollBarWidth &&
                i <= k && j >= l - wordList.scrollBarHeight &&
                j <= l) {
            // scroll down
            dispatchKey(-57378);
        }

        // This chain runs whatever the flag and scroll tests matched, so a flag or scroll touch
        // that lands on none of these widgets also hides the keyboard.
        if (popupMenu.focused &&
                popupMenu.contains(i, j)) {
            // When handleTouch returns true, the typed text goes to the search state as a new
            // query and the status bar shows until run sees the search stop.
            if (popupMenu.handleTouch(i, j)) {
                statusBar.focused = true;

                WordData.getSearchState().setText(inputField.text);

                requestRepaint();
            }
        }
        else if (rightKey.contains(i, j)) {
            dispatchKey(-7);
        }
        else if (leftKey.contains(i, j)) {
            dispatchKey(-6);
        }
        else if (inputField.contains(i, j)) {
            popupMenu.focused = true;

            popupMenu.input = inputField;

            // Anchors the keyboard to the bottom edge of the screen.
            popupMenu.posY = height - popupMenu.height;

            requestRepaint();
        }
        else {
            popupMenu.focused = false;

            requestRepaint();
        }
    }

    /**
     * Main loop of the screen; each pass updates the search display, reads one key action, commits
     * a timed-out multi-tap letter, handles the key and sleeps, and the method returns only on a
     * next key.
     */
    public final void run() {
        // Applies the starting mode, which also clears the text and loads that language's offsets.
        selectMode(mode);

        if (!Screen.pointerUsed) {
            wordList.setText(Messages.changeDictHint);
        }

        selectItem(6);

        requestRepaint();

        while (true) {
            // While a search runs the status bar shows the dots from nextDots, and a non-empty
            // searchText is a new result record; clearing it afterwards means each result is
            // listed once.
            if (!WordData.searchState.stopped) {
                statusBar.setText(WordData.getSearchState().nextDots());

                String s1 = WordData.getSearchState().searchText;

                if (!s1.equals("")) {
                    wordList.setText(buildMessage(s1));

                    requestRepaint();

                    WordData.getSearchState().searchText = "";
                }
            }
            else if (statusBar.focused) {
                statusBar.focused = false;

                wordList.repaint();

                popupMenu.repaint();
            }


            // The code from acquireCode is not used here; the key comes from acquireAction.
            acquireCode();

            int i = acquireAction();

            long l1 = new Date().getTime();

            previewLabel.repaint();

            // Seven hundred ms after the last digit press the preview letter is appended, lastKey
            // becomes -1 so cycleKeyLetter will not append it again, and the new text is sent as a
            // query; a press at t = 1000 is committed on the first pass with the clock past 1700.
            if (pendingKey && l1 - lastKeyTime > 700L) {
                lastKeyTime = l1;

                inputField.setText(String.valueOf(new StringBuffer().append(inputField.text).append(previewLabel.text)));

                pendingKey = false;

                previewLabel.focused = false;

                lastKey = -1;

                statusBar.focused = true;

                WordData.getSearchState().setText(inputField.text);

                requestRepaint();
            }

            if (i >= '0' && i <= '9') {
                WordData.getSearchState().dirty = false;

                // Places the preview just inside the right end of the input row, which starts at x
                // = 4, since the label is 15 px wide.
                previewLabel.posY = inputField.posY;
                previewLabel.posX = inputField.width - 15;
                previewLabel.focused = true;

                cycleKeyLetter(i);

                requestRepaint();
            }

            // Soft key two or the menu key deletes the last typed character; an empty input is
            // left alone.
            if ((KeyCodes.isSoftKeyTwo(i) || KeyCodes.isMenuKey(i)) &&
                    inputField.text.length() > 0) {
                inputField.setText(inputField.text.substring(0, inputField.text.length() - 1));
            }

            // A next key is the only way out of the loop and of run.
            if (KeyCodes.isNextKey(i)) {
                break;
            }

            // The back key opens an InputScreen prefilled with the last listed word in the current
            // language and the search state's offset; it does nothing until a result has set
            // currentWord.
            if (KeyCodes.isBackKey(i) && !currentWord.equals("")) {
                InputScreen inputscreen = new InputScreen(canvas, "", width, height);

                inputscreen.entryOffset = WordData.getSearchState().offset;

                inputscreen.inputField.setText(currentWord);

                inputscreen.switchTo(this);

                requestRepaint();
            }

            if (KeyCodes.isSoftLeft(i)) {
                requestRepaint();
            }

            if (KeyCodes.isSoftRight(i)) {
                requestRepaint();
            }

            // '*' steps through the six languages, wrapping from 6 to 1.
            if (i == '*') {
                mode++;

                if (mode == 7) {
                    mode = 1;
                }

                selectMode(mode);
            }

            // A failed sleep is printed and the loop goes on.
            try {
                Thread.sleep(sleepTime());
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Splits a result record into semicolon-separated fields and lists its words: field 0 is
     * skipped, and fields 1 to 6 hold the Polish, English, Spanish, French, German and Russian
     * words. The current mode's word comes first, each word on its own "Name: word" line, and
     * empty words are left out. A mode outside 1 to 6 returns an empty string and leaves
     * currentWord unchanged.
     */
    private String buildMessage(String s) {
        // boundaries[k] is the start of field k, one past the k-th ';', so the record needs at
        // least six ';'; the last field ends one before the end of s. For s =
        // "9;pl;en;es;fr;de;ru;" the starts are 2, 5, 8, 11, 14, 17 and slot 7 is 19, giving
        // polishWord "pl" and russianWord "ru".
        boundaries[0] = 0;
        boundaries[1] = s.indexOf(";") + 1;
        boundaries[2] = s.indexOf(";", boundaries[1]) + 1;
        boundaries[3] = s.indexOf(";", boundaries[2]) + 1;
        boundaries[4] = s.indexOf(";", boundaries[3]) + 1;
        boundaries[5] = s.indexOf(";", boundaries[4]) + 1;
        boundaries[6] = s.indexOf(";", boundaries[5]) + 1;
        boundaries[7] = s.length() - 1;

        String s2 = "";

        // Line labels, each a language name from Messages followed by ": ".
        String s5 = new StringBuffer().append(Messages.polishName).append(": ").toString();

        String s4 = new StringBuffer().append(Messages.englishName).append(": ").toString();

        String s6 = new StringBuffer().append(Messages.spanishName).append(": ").toString();

        String s3 = new StringBuffer().append(Messages.frenchName).append(": ").toString();

        String s7 = new StringBuffer().append(Messages.germanName).append(": ").toString();

        String s8 = new StringBuffer().append(Messages.russianName).append(": ").toString();

        // Each middle field ends one before the next start, which drops its trailing ';'.
        String polishWord = s.substring(boundaries[1], boundaries[2] - 1);

        String englishWord = s.substring(boundaries[2], boundaries[3] - 1);

        String spanishWord = s.substring(boundaries[3], boundaries[4] - 1);

        String frenchWord = s.substring(boundaries[4], boundaries[5] - 1);

        String germanWord = s.substring(boundaries[5], boundaries[6] - 1);

        String russianWord = s.substring(boundaries[6], boundaries[7]);

        // The other languages follow in field order (Polish, English, Spanish, French, German),
        // with Russian placed before French in modes 1 to 3, before German in mode 4, and last in
        // mode 5.
        switch (mode) {
            case 1: {
                // The source-language word is kept for the back key in run.
                currentWord = s.substring(boundaries[1], boundaries[2] - 1);

                s2 = String.valueOf(new StringBuffer().append("").append(s5).append(currentWord).append("\n"));

                if (!englishWord.equals("") && !englishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s4).append(englishWord).append("\n"));
                }

                if (!spanishWord.equals("") && !spanishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s6).append(spanishWord).append("\n"));
                }

                if (!russianWord.equals("") && !russianWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s8).append(russianWord).append("\n"));
                }

                if (!frenchWord.equals("") && !frenchWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s3).append(frenchWord).append("\n"));
                }

                if (!germanWord.equals("") && !germanWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s7).append(germanWord).append("\n"));
                }

                break;
            }
            case 2: {
                currentWord = s.substring(boundaries[2], boundaries[3] - 1);

                s2 = String.valueOf(new StringBuffer().append("").append(s4).append(currentWord).append("\n"));

                if (!polishWord.equals("") && !polishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s5).append(polishWord).append("\n"));
                }

                if (!spanishWord.equals("") && !spanishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s6).append(spanishWord).append("\n"));
                }

                if (!russianWord.equals("") && !russianWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s8).append(russianWord).append("\n"));
                }

                if (!frenchWord.equals("") && !frenchWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s3).append(frenchWord).append("\n"));
                }

                if (!germanWord.equals("") && !germanWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s7).append(germanWord).append("\n"));
                }

                break;
            }
            case 3: {
                currentWord = s.substring(boundaries[3], boundaries[4] - 1);

                s2 = String.valueOf(new StringBuffer().append("").append(s6).append(currentWord).append("\n"));

                if (!polishWord.equals("") && !polishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s5).append(polishWord).append("\n"));
                }

                if (!englishWord.equals("") && !englishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s4).append(englishWord).append("\n"));
                }

                if (!russianWord.equals("") && !russianWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s8).append(russianWord).append("\n"));
                }

                if (!frenchWord.equals("") && !frenchWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s3).append(frenchWord).append("\n"));
                }

                if (!germanWord.equals("") && !germanWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s7).append(germanWord).append("\n"));
                }

                break;
            }
            case 4: {
                currentWord = s.substring(boundaries[4], boundaries[5] - 1);

                s2 = String.valueOf(new StringBuffer().append("").append(s3).append(currentWord).append("\n"));

                if (!polishWord.equals("") && !polishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s5).append(polishWord).append("\n"));
                }

                if (!englishWord.equals("") && !englishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s4).append(englishWord).append("\n"));
                }

                if (!spanishWord.equals("") && !spanishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s6).append(spanishWord).append("\n"));
                }

                if (!russianWord.equals("") && !russianWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s8).append(russianWord).append("\n"));
                }

                if (!germanWord.equals("") && !germanWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s7).append(germanWord).append("\n"));
                }

                break;
            }
            case 5: {
                currentWord = s.substring(boundaries[5], boundaries[6] - 1);

                s2 = String.valueOf(new StringBuffer().append("").append(s7).append(currentWord).append("\n"));

                if (!polishWord.equals("") && !polishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s5).append(polishWord).append("\n"));
                }

                if (!englishWord.equals("") && !englishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s4).append(englishWord).append("\n"));
                }

                if (!spanishWord.equals("") && !spanishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s6).append(spanishWord).append("\n"));
                }

                if (!frenchWord.equals("") && !frenchWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s3).append(frenchWord).append("\n"));
                }

                if (!russianWord.equals("") && !russianWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s8).append(russianWord).append("\n"));
                }

                break;
            }
            case 6: {
                // Russian is the last field, which runs to boundaries[7] with no ';' of its own to
                // drop.
                currentWord = s.substring(boundaries[6], boundaries[7]);

                s2 = String.valueOf(new StringBuffer().append("").append(s8).append(currentWord).append("\n"));

                if (!polishWord.equals("") && !polishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s5).append(polishWord).append("\n"));
                }

                if (!englishWord.equals("") && !englishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s4).append(englishWord).append("\n"));
                }

                if (!spanishWord.equals("") && !spanishWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s6).append(spanishWord).append("\n"));
                }

                if (!frenchWord.equals("") && !frenchWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s3).append(frenchWord).append("\n"));
                }

                if (!germanWord.equals("") && !germanWord.equals("")) {
                    s2 = String.valueOf(new StringBuffer().append(s2).append("").append(s7).append(germanWord).append("\n"));
                }

                break;
            }
        }

        return s2;
    }

}
