package unnamed;

/** One wrapped line of a TextArea and its "#d" markup level. */
public final class Line {
    public String text;
    /**
     * Index into Font.levelColors; the tests see 0, 2 and 3.
     */
    public int level;
}
