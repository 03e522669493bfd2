/*
 * Default widget colours. ColorScheme and Colors are the same objects as the shared theme and
 * button fills, so changing their fields changes those too.
 */
package unnamed;

/** The widgets' default colours. */
public final class Palette {
    public static Color borderScheme = new Color(255, 255, 255);
    public static Color ColorScheme = unnamed.Colors.theme;
    public static Color textScheme = new Color(255, 255, 255);
    public static Color listScheme = new Color(0, 45, 90);
    public static Color Colors = unnamed.Colors.button;
}
