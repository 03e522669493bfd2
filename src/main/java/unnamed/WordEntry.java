/*
 * A screen that passes its constructor arguments unchanged to MenuScreen2.
 */
package unnamed;

public final class WordEntry extends MenuScreen2 {
  public WordEntry(ScreenCanvas canvas, String mssgD, int mX, int mY, String mssgA) {
    super(canvas, mssgD, mX, mY, mssgA);
  }
}
