/*
 * Shows how much of the trial is left and offers either to continue or to open the activation
 * form. The trial is tracked by two counters stored under "trinf" through License and then read
 * from License.sessionHigh and sessionLow: the hour the trial ends and the number of runs left.
 * run() seeds them on first use, stores one fewer run on each call, turns the end hour into hours
 * left and writes the status text in English or Polish. When either count reaches 0 the trial
 * counts as expired: the continue label is not shown and the next key is ignored, so only the
 * activation path remains.
 */
package unnamed;

import java.util.Date;

public final class TrialScreen extends Screen {
    public ScrollingTextBox statusLabel;
    public ScrollingTextBox infoLabel;
    private ScrollingTextBox okButton;
    private ScrollingTextBox backButton;
    public boolean done = false;
    public String message;
    public boolean trialExpired;

    public TrialScreen(ScreenCanvas canvas, int screenWidth, int screenHeight, String message) {
        super(canvas, "", screenWidth, screenHeight);
        new StringBuffer().append("#0").append(Messages.summaryLabel).append(":\n").toString();
        this.trialExpired = false;

        this.message = message;
        // The continue label sits on the right and the activation label on the left, the latter 20
        // px wider than the usual label.
        this.okButton = new ScrollingTextBox(this, Messages.blankTextA, width - getWidgetWidth() - 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
        this.okButton.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.backButton = new ScrollingTextBox(this, Messages.activateLabel, 3, height - getBottomBarHeight(), getWidgetWidth()+20, getLabelHeight(), true);
        this.backButton.setFillColor(Palette.Colors.red, Palette.Colors.green, Palette.Colors.blue);
        this.backButton.boxed = true;
        this.okButton.boxed = true;
        // infoLabel spans the screen width less 4 px on each side, at y = 100.
        this.infoLabel = new ScrollingTextBox(this, "", 4, 100, width - 8, getLabelHeight(), true);
        this.infoLabel.boxed = true;

    }

    public final void onResize(int newWidth, int newHeight) {

        this.width = newWidth;

        this.height = newHeight;
        this.okButton.posX = this.width - getWidgetWidth() - 3;
        this.okButton.width = getWidgetWidth();
        this.okButton.posY = (this.height - getBottomBarHeight());
        this.backButton.posX = 3;
        this.backButton.width = getWidgetWidth() + 20;
        this.backButton.posY = this.height - getBottomBarHeight();

        this.infoLabel.width = this.width - 8;
        this.infoLabel.height = getLabelHeight();
    }

    public final void dispatchKey(int code) {
        super.dispatchKey(code);
    }

    public final void onPointerPressed(int px, int py) {
        if (this.backButton.contains(px, py)) {
            this.dispatchKey(-6);
        } else if (this.okButton.contains(px, py)) {
            this.dispatchKey(-7);
        }
    }

    public final void run() {


        int start;
        boolean info;

        // the counters hold the hour the trial ends and the runs left
        info = License.loadCounters("trinf");
        // Nothing stored yet: the trial is seeded to end 4 hours from now with 4 runs, so a
        // current hour count of 480000 stores 480004 and 4.
        if (!info) {
            start = (int) (System.currentTimeMillis() / 1000L / 60L / 60L);
            License.saveCounters("trinf", start + 4, 4);
        }
        // Reloaded so the session fields hold the stored values even straight after seeding.
        License.loadCounters("trinf");
        int trialcal = (int) (System.currentTimeMillis() / 1000L / 60L / 60L);
        // The decremented run count is saved before it is shown, so this run already counts and a
        // fresh trial shows 3 runs left; the end hour is saved before it is turned into hours
        // left, so the stored value stays an absolute hour.
        License.saveCounters("trinf", License.sessionHigh, License.sessionLow - 1);
        // Example: end hour 480004 at hour 480001 leaves 3 hours.
        License.sessionHigh -= trialcal;
        // The clamp applies only to the values in memory; the stored run count keeps falling below
        // 0 on each later run.
        if (License.sessionHigh < 0)
            License.sessionHigh = 0;
        if (License.sessionLow < 0)
            License.sessionLow = 0;

        if (Messages.getCurrentLang().equals("english")) {
            this.infoLabel.setText("Trial version. " + License.sessionHigh + " hours or " + License.sessionLow + " runs left");
        } else {
            String przedMiotGodzin = null;
            String przedMiotLiczby = null;
            // The Polish noun form follows the count: 1 takes the first form, other counts below 5
            // (0 included) the second, and 5 or more the third.
            if (License.sessionHigh == 1)
                przedMiotGodzin = "godzina";
            else if (License.sessionHigh < 5)
                przedMiotGodzin = "godziny";
            else
                przedMiotGodzin = "godzin";
            if (License.sessionLow == 1)
                przedMiotLiczby = "uruchomienie";
            else if (License.sessionLow < 5)
                przedMiotLiczby = "uruchomienia";
            else
                przedMiotLiczby = "uruchomie" + (char) 26;

            this.infoLabel.setText("Wersja demo. Pozosta" + (char) 24 + "o " + License.sessionHigh + " " + przedMiotGodzin + " lub " + License.sessionLow + " " + przedMiotLiczby);
        }

        // Either count at zero marks the trial expired and replaces the status text with the
        // activation message.
        if (License.sessionHigh == 0 || License.sessionLow == 0) {
            this.trialExpired = true;
            if (Messages.getCurrentLang().equals("english")) {
                this.infoLabel.setText("memoWORDS demo. Go to www.vendor.example in order to activate");
            } else {
                this.infoLabel.setText("memoWORDS demo. Aby dokona" + (char) 12 + " aktywacji odwied" + (char) 141 + " stron" + (char) 17 + " www.vendor.example");
            }
        }

        this.addWidget(this.backButton);
        this.backButton.focused = true;
        // When expired, the continue label is not added, so it is neither drawn nor matched by a
        // tap.
        if(!this.trialExpired) {
            this.addWidget(this.okButton);
            this.okButton.focused = true;
        }
        this.addWidget(this.infoLabel);
        this.requestRepaint();
        while (!done) {
            this.acquireCode();
            int action = this.acquireAction();
            Date date = new Date();
            date.getTime();
            String text;

            if (KeyCodes.isSoftKeyTwo(action)) {
                text = this.statusLabel.text;
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                    this.statusLabel.setText(text);
                    this.statusLabel.repaint();
                }
            }
            if (KeyCodes.isBackKey(action)) {


                // Back opens the activation form for the account name given to this screen; if it
                // ends with exitRequested after switchTo returns, run() returns, otherwise polling
                // goes on here.
                TextEntryScreen textEntry = new TextEntryScreen(this.canvas, this.width, this.height, this.message);
                textEntry.switchTo(this);
                if (textEntry.exitRequested) {
                    return;

                }

            }

            // Next continues only while the trial is still running.
            if(!this.trialExpired && KeyCodes.isNextKey(action)){
                return;

            }
            try {
                Thread.sleep(Screen.sleepTime());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
