/*
 * Shows the intro text in a word-wrapped, read-only text area with one boxed button under it, and
 * waits for the user to leave. Pointer presses on the text area's two corner arrow squares or on
 * the button are turned into key codes and passed to dispatchKey. run polls for actions and
 * returns on the first one that KeyCodes.isNextKey accepts.
 */
package unnamed;

/**
 * Edytor dużej ilości stringów. Czyli tekst.
 */
public final class EditScreen extends Screen {

    public TextArea textArea = new TextArea(this, Messages.introText, 4, 4, width - 8, height - 40, true, true, false);
    public ScrollingTextBox commandButton = new ScrollingTextBox(this, Messages.backLabel, width - getWidgetWidth() - 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);

    public EditScreen(ScreenCanvas parent, String name, int width, int height) {
        super(parent, name, width, height);
        commandButton.setFillColor(Theme.buttonFill.red, Theme.buttonFill.green, Theme.buttonFill.blue);
        commandButton.boxed = true;
        addWidget(textArea);
        addWidget(commandButton);
        requestRepaint();
        selectItem(0);
    }

    /**
     * Moves the button and resizes the text area with the same formulas the field initialisers
     * use; existing lines keep their old wrapping until setText runs again.
     */
    public final void onResize(int width, int height) {
        this.width = width;
        this.height = height;
        commandButton.posX = this.width - getWidgetWidth() - 3;
        commandButton.posY = this.height - getBottomBarHeight();
        textArea.width = this.width - 8;
        textArea.height = this.height - 40;
    }

    /**
     * The first two hit boxes match the squares that TextArea.paint draws at its top-right and
     * bottom-right corners, each scrollBarWidth by scrollBarHeight. The tests are separate ifs
     * with inclusive edges, so one press inside overlapping areas dispatches more than one code.
     */
    public final void onPointerPressed(int x, int y) {
        final int baixo, direito, cima;
        direito = textArea.posX + textArea.width;
        cima = textArea.posY;
        baixo = textArea.posY + textArea.height;
        if (x >= direito - textArea.scrollBarWidth && x <= direito && y >= cima && y <= cima + textArea.scrollBarHeight) {
            dispatchKey(-57377);
        }
        if (x >= direito - textArea.scrollBarWidth && x <= direito && y >= baixo - textArea.scrollBarHeight && y <= baixo) {
            dispatchKey(-57378);
        }
        if (x >= commandButton.posX && x <= commandButton.posX + commandButton.width && y >= commandButton.posY && y <= commandButton.posY + commandButton.height) {
            dispatchKey(-7);
        }
    }

    public final void run() {
        while (true) {
            // The key code is read but not used; only the action decides when the loop ends.
            acquireCode();
            int action = acquireAction();
            if (KeyCodes.isNextKey(action)) {
                return;
            }
            try {
                // Waits five times the shared sleep time between polls, and ignores an interrupted
                // sleep.
                Thread.sleep(Screen.sleepTime() * 5);
            } catch (Exception e) {
            }
        }
    }
}
