package app;

/** The soft-key button fill as plain values. */
public final class Colors {
    /**
     * Copied once when the class loads, so later changes to the button colour never show here.
     */
    public static int red = unnamed.Colors.button.red;
    public static int green = unnamed.Colors.button.green;
    public static int blue = unnamed.Colors.button.blue;
}
