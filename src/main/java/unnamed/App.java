package unnamed;

/** The flash cards' button fill. */
public final class App {
    /**
     * The same object as Colors.button, so changing its fields recolours both.
     */
    public static Color buttonColor = Colors.button;
}
