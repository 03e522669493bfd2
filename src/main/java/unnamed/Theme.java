package unnamed;

/** The fills of buttons and text fields. */
public final class Theme {
    /**
     * The same object as Colors.button, so changing its fields changes both.
     */
    public static Color buttonFill = Colors.button;
    public static Color fieldFill = new Color(0, 30, 60);
}
