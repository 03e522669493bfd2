package unnamed;

/** The screens' colours; the soft-key buttons share one fill. */
public final class Colors {
    public static Color background = new Color(0, 0, 60);
    public static Color theme = new Color(0, 60, 120);
    public static Color statusColor = new Color(120, 0, 0);
    public static Color button = new Color(0, 100, 0);
    /**
     * Both point at the button object; reassigning button afterwards leaves them on the old one.
     */
    public static Color softKeyColor = button, buttonFill = button;
}
