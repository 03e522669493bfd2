package unnamed;

/** One colour of the palette. */
public final class Color {
    /**
     * The fields are mutable and the objects are shared, so one write recolours every holder.
     */
    public int red, green, blue;

    public Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
