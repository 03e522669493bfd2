/*
 * Runs an activation form: addressField shows a token from License.generateToken(), and two input
 * boxes receive text while the others are plain labels. Text comes in two ways: multi-tap on digit
 * keys, where repeated presses of one digit cycle through its characters and the shown character
 * is appended after a second with no keys, or a LetterKeyboard that appears under a tapped box.
 * activeBox names the box that receives text and carries the white border, and the soft keys or
 * taps move it between the two boxes. run() polls input until a back key, or until a next or
 * confirm key that License.verifyAndSave accepts, which is the only path that sets exitRequested.
 */
package unnamed;

import java.util.Date;

public final class TextEntryScreen extends Screen {
    public ScrollingTextBox titleLabel;
    public ScrollingTextBox addressField;
    public ScrollingTextBox emailLabel;
    public ScrollingTextBox inputBox1;
    public ScrollingTextBox passwordLabel;
    public ScrollingTextBox inputBox2;
    public ScrollingTextBox keypadHint;
    public ScrollingTextBox activeBox;
    public ScrollingTextBox statusLabel;
    private ScrollingTextBox softRight;
    private ScrollingTextBox softLeft;
    private LetterKeyboard menu;
    public boolean finished = false;
    public String accountName;
    /**
     * Time in ms of the last digit press; run() commits the shown character once more than 1000 ms
     * have passed since then.
     */
    public long lastKeyTime;
    /**
     * Character code of the last digit pressed (48..57); pressing the same digit again advances
     * keyRepeat instead of restarting it.
     */
    public int lastKey;
    /**
     * Index into the current digit's character string, that is, which candidate keypadHint shows.
     */
    public int keyRepeat;
    /**
     * Each string lists, in order, the characters its digit key cycles through.
     */
    public String zeroKeys = "0@._";
    public String oneKeys = "1@._";
    public String twoKeys = "abc2";
    public String threeKeys = "def3";
    public String fourKeys = "ghi4";
    public String fiveKeys = "jkl5";
    public String sixKeys = "mno6";
    public String sevenKeys = "pqrs7";
    public String eightKeys = "tuv8";
    public String nineKeys = "wxyz9";
    /**
     * True while keypadHint shows a character that has not yet been appended to activeBox.
     */
    public boolean pendingCommit;
    /**
     * Set only when verifyAndSave accepts the entries; the caller checks it after the screen ends
     * to tell activation apart from backing out.
     */
    public boolean exitRequested = false;

    public TextEntryScreen(ScreenCanvas canvas, int screenWidth, int screenHeight, String accountName)
    {
        super(canvas, "", screenWidth,screenHeight);
        new StringBuffer().append("#0").append(Messages.summaryLabel).append(":\n").toString();
        this.lastKeyTime = 0;
        this.lastKey = 0;
        this.keyRepeat = 0;
        this.zeroKeys = "0@._";
        this.oneKeys = "1@._";
        this.twoKeys = "abc2";
        this.threeKeys = "def3";
        this.fourKeys = "ghi4";
        this.fiveKeys = "jkl5";
        this.sixKeys = "mno6";
        this.sevenKeys = "pqrs7";
        this.eightKeys = "tuv8";
        this.nineKeys = "wxyz9";
        this.pendingCommit = false;
        this.exitRequested = false;

        this.accountName = accountName;
        // The keyboard starts hidden and is placed below a box only when that box is tapped.
        this.menu = new LetterKeyboard(this, 0, 150, true);
        this.menu.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.menu.focused = false;
        this.softRight = new ScrollingTextBox(this, Messages.nextLabel, width - getWidgetWidth() - 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
        this.softRight.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.softLeft = new ScrollingTextBox(this, Messages.backLabel, 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
        this.softLeft.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.softLeft.boxed = true;
        this.softRight.boxed = true;
        // The rows stack down from y = 10, and pos_y is advanced inside each constructor call by
        // one label height plus the gap.
        this.statusLabel = new ScrollingTextBox(this, Messages.purchaseHint, 4, 10, this.width - 8, getLabelHeight(), false);
        this.statusLabel.setFillColor(0, 0, 0);
        this.statusLabel.boxed = false;
        // Example: label height 20 and gap 2 place titleLabel at 32, addressField 54, emailLabel
        // 76, inputBox1 98, passwordLabel 120 and inputBox2 142.
        int pos_y = 10 + getLabelHeight() + this.getGapSize();
        this.titleLabel = new ScrollingTextBox(this, Messages.keyLabel, 4, pos_y, this.width - 8, getLabelHeight(), true);
        this.titleLabel.setFillColor(180, 180, 180);
        this.titleLabel.boxed = false;
        // The token is generated once per form and is passed to verifyAndSave along with both
        // inputs.
        this.addressField = new ScrollingTextBox(this, License.generateToken(), 4, pos_y = pos_y + getLabelHeight() + this.getGapSize(), this.width - 8, getLabelHeight(), true);
        this.addressField.borderR = 0;
        this.addressField.borderG = 0;
        this.addressField.borderB = 0;
        this.emailLabel = new ScrollingTextBox(this, "email", 4, pos_y = pos_y + getLabelHeight() + this.getGapSize(), this.width - 8, getLabelHeight(), true);
        this.emailLabel.boxed = false;
        this.emailLabel.setFillColor(180, 180, 180);
        this.inputBox1 = new ScrollingTextBox(this, "", 4, pos_y = pos_y + getLabelHeight() + this.getGapSize(), this.width - 8, getLabelHeight(), true);
        // inputBox1 starts as the active box, so it gets the white border and inputBox2 a black
        // one.
        this.inputBox1.borderR = 255;
        this.inputBox1.borderG = 255;
        this.inputBox1.borderB = 255;
        this.inputBox1.boxed = true;
        this.passwordLabel = new ScrollingTextBox(this, Messages.codeLabel, 4, pos_y = pos_y + getLabelHeight() + this.getGapSize(), this.width - 8, getLabelHeight(), true);
        this.passwordLabel.setFillColor(180, 180, 180);
        this.passwordLabel.boxed = false;
        this.inputBox2 = new ScrollingTextBox(this, "", 4, pos_y = pos_y + getLabelHeight() + this.getGapSize(), this.width - 8, getLabelHeight(), true);
        this.inputBox2.borderR = 0;
        this.inputBox2.borderG = 0;
        this.inputBox2.borderB = 0;
        this.inputBox2.boxed = true;
        // A small 15 px box that shows the candidate character; run() moves it onto the active
        // box's row on each digit press.
        this.keypadHint = new ScrollingTextBox(this, "", 4, 70, 15, getLabelHeight(), true);
        this.keypadHint.setFillColor(150, 150, 150);
        this.keypadHint.boxed = false;
        // Typed characters and deletions go to this box until a soft key or a tap selects the
        // other one.
        this.activeBox = this.inputBox1;

    }

    public final void onResize(int newWidth, int newHeight) {
        // Only widths, heights and the soft labels' positions change; every row keeps its y, and
        // statusLabel and keypadHint keep their sizes.
        this.width = newWidth;
        this.height = newHeight;
        this.softRight.posX = this.width - getWidgetWidth() - 3;
        this.softRight.width = getWidgetWidth();
        this.softRight.posY = this.height - getBottomBarHeight();
        this.softLeft.posX = 3;
        this.softLeft.width = getWidgetWidth();
        this.softLeft.posY = this.height - getBottomBarHeight();

        this.titleLabel.width = this.width - 8;
        this.titleLabel.height = getLabelHeight();
        this.emailLabel.width = this.width - 8;
        this.emailLabel.height = getLabelHeight();
        this.passwordLabel.width = this.width - 8;
        this.passwordLabel.height = getLabelHeight();
        this.inputBox2.width = this.width - 8;
        this.inputBox2.height = getLabelHeight();
        this.addressField.width = this.width - 8;
        this.addressField.height = getLabelHeight();
        this.inputBox1.width = this.width - 8;
        this.inputBox1.height = getLabelHeight();

    }

    public final void dispatchKey(int code) {
        super.dispatchKey(code);
    }

    // repeated presses of the same digit key cycle through its letters
    private void handleDigit(int digit) {
        // digit is the character code of '0'..'9'; run() calls this only for codes 48..57, so txt
        // is never left empty.
        String txt = new String("");
        switch (digit) {
            case 48: {
                txt = this.zeroKeys;
                break;
            }
            case 49: {
                txt = this.oneKeys;
                break;
            }
            case 50: {
                txt = this.twoKeys;
                break;
            }
            case 51: {
                txt = this.threeKeys;
                break;
            }
            case 52: {
                txt = this.fourKeys;
                break;
            }

            case 53: {
                txt = this.fiveKeys;
                break;
            }
            case 54: {
                txt = this.sixKeys;
                break;
            }
            case 55: {
                txt = this.sevenKeys;
                break;
            }
            case 56: {
                txt = this.eightKeys;
                break;
            }
            case 57: {
                txt = this.nineKeys;
                break;
            }


        }
        // Each press restarts the one-second commit timer and marks a character as pending.
        Date date = new Date();
        this.lastKeyTime = date.getTime();
        this.pendingCommit = true;
        // Example: pressing 2 five times in a row gives keyRepeat 0, 1, 2, 3, 0 and shows a, b, c,
        // 2, a, since the index wraps past the last character of "abc2".
        if (this.lastKey != digit) {
            this.keyRepeat = 0;
        } else {
            ++this.keyRepeat;
            if (this.keyRepeat > txt.length() - 1) {
                this.keyRepeat = 0;
            }
        }

        this.lastKey = digit;
        this.keypadHint.setText("" + txt.charAt(this.keyRepeat));

    }

    public final void onPointerPressed(int x, int y) {
        // While the keyboard is shown, taps inside it go only to the keyboard and never reach the
        // widgets beneath.
        if (this.menu.focused && this.menu.contains(x, y)) {
            this.menu.handleTouch(x, y);
            return;
        }
        // The soft labels are tested before the boxes; the left label sends -6 and the right one
        // -7.
        if (this.softLeft.contains(x, y))
            this.dispatchKey(-6);
        else if (this.softRight.contains(x, y))
            this.dispatchKey(-7);
        else if (this.inputBox1.contains(x, y)) {
            // Tapping a box shows the keyboard directly below it, sends the keyboard's input to
            // that box and moves the white border onto it.
            this.menu.focused = true;
            this.menu.input = this.inputBox1;
            this.menu.posY = this.inputBox1.posY + this.inputBox1.height;
            this.inputBox2.borderR = 0;
            this.inputBox2.borderG = 0;
            this.inputBox2.borderB = 0;
            this.inputBox1.borderR = 255;
            this.inputBox1.borderG = 255;
            this.inputBox1.borderB = 255;
            this.activeBox = this.inputBox1;
            this.requestRepaint();
        } else if (this.inputBox2.contains(x, y)) {
            this.menu.focused = true;
            this.menu.input = this.inputBox2;
            this.menu.posY = this.inputBox2.posY + this.inputBox2.height;
            this.inputBox1.borderR = 0;
            this.inputBox1.borderG = 0;
            this.inputBox1.borderB = 0;
            this.inputBox2.borderR = 255;
            this.inputBox2.borderG = 255;
            this.inputBox2.borderB = 255;
            this.activeBox = this.inputBox2;
            this.requestRepaint();
        } else {
            // A tap outside every widget hides the keyboard but leaves activeBox unchanged.
            this.menu.focused = false;
            this.requestRepaint();
        }
    }

    public final void run() {

        this.exitRequested = false;
        // Widgets are attached when run() starts, and keypadHint stays hidden until a digit is
        // pressed.
        this.addWidget(this.statusLabel);
        this.statusLabel.focused = true;
        this.addWidget(this.softLeft);
        this.softLeft.focused = true;
        this.addWidget(this.softRight);
        this.softRight.focused = true;
        this.addWidget(this.titleLabel);
        this.titleLabel.focused = true;
        this.addWidget(this.emailLabel);
        this.emailLabel.focused = true;
        this.addWidget(this.passwordLabel);
        this.passwordLabel.focused = true;
        this.addWidget(this.inputBox2);
        this.inputBox2.focused = true;
        this.addWidget(this.inputBox1);
        this.inputBox1.focused = true;
        this.addWidget(this.addressField);
        this.addressField.focused = true;
        this.addWidget(this.keypadHint);
        this.keypadHint.focused = false;
        this.addWidget(this.menu);
        this.requestRepaint();
        while (!this.finished) {
            // The raw code is read but not used; every decision below uses the action.
            this.acquireCode();
            int action = this.acquireAction();
            Date date = new Date();
            long l = date.getTime();
            // keypadHint is repainted on each pass so the candidate character stays visible while
            // it changes.
            this.keypadHint.repaint();
            // commit the pending letter once no key came for a second
            if (this.pendingCommit && l - this.lastKeyTime > 1000) {
                this.lastKeyTime = l;
                // Appends the shown character to the active box, hides the hint and resets
                // keyRepeat; this check runs before the new action is handled, so a pending
                // character is committed before the next digit in the same pass.
                this.activeBox.setText(this.activeBox.text + this.keypadHint.text);
                this.pendingCommit = false;
                this.keypadHint.focused = false;
                this.requestRepaint();
                this.keyRepeat = 0;
            }
            if (action >= 48 && action <= 57) {

                // Puts the hint on the active box's row so it ends at x = box width, inside the
                // right end of a box that starts at x = 4.
                this.keypadHint.posY = this.activeBox.posY;
                this.keypadHint.posX = this.activeBox.width - 15;
                this.keypadHint.focused = true;
                this.handleDigit(action);
                this.requestRepaint();
            }
            String txt;
            // Soft key two or the menu key deletes the last character of the active box; an empty
            // box is left as it is.
            if (KeyCodes.isSoftKeyTwo(action) || KeyCodes.isMenuKey(action)) {
                txt = this.activeBox.text;
                if (txt.length() > 0) {
                    txt = txt.substring(0, txt.length() - 1);
                    this.activeBox.setText(txt);
                    this.activeBox.repaint();
                }
            }
            // Back leaves run() with exitRequested still false, so the caller stays on its own
            // screen.
            if (KeyCodes.isBackKey(action)) {
                return;
            }
            // The loop goes on unless the action is next or confirm and verifyAndSave accepts
            // inputBox1's text, the token, inputBox2's text and the account name; because of
            // short-circuiting, verifyAndSave is called only for next or confirm.
            if (!KeyCodes.isNextKey(action) && !KeyCodes.isConfirmKey(action)
                    || !License.verifyAndSave(this.inputBox1.text, this.addressField.text, this.inputBox2.text, this.accountName)) {
                // A rejected confirm or any other action lands here: the left soft key selects
                // inputBox1, the right one inputBox2, and the keyboard follows the choice.
                if (KeyCodes.isSoftLeft(action)) {
                    this.inputBox1.borderR = 255;
                    this.inputBox1.borderG = 255;
                    this.inputBox1.borderB = 255;
                    this.inputBox2.borderR = 0;
                    this.inputBox2.borderG = 0;
                    this.inputBox2.borderB = 0;
                    this.activeBox = this.inputBox1;
                    this.menu.input = this.activeBox;
                    this.requestRepaint();
                }
                if (KeyCodes.isSoftRight(action)) {
                    this.inputBox1.borderR = 0;
                    this.inputBox1.borderG = 0;
                    this.inputBox1.borderB = 0;
                    this.inputBox2.borderR = 255;
                    this.inputBox2.borderG = 255;
                    this.inputBox2.borderB = 255;
                    this.activeBox = this.inputBox2;
                    this.menu.input = this.activeBox;
                    this.requestRepaint();
                }
                try {
                    Thread.sleep(Screen.sleepTime());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                continue;
            }
            // Reached only after verifyAndSave has returned true.
            this.exitRequested = true;
            return;
        }
    }
}
