/*
 * Drives the dictionary popup on the emulated phone through key presses and screen taps. All tests
 * share the one popup opened before them and run in name order, each starting where the last one
 * stopped. The search test leaves "milk" in the input field, which the add-word test then saves as
 * an own word. shown() reads the popup's word list as newline-joined text after giving the search
 * time to update.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Menu "dictionary": search by keys and by touch, language change, adding own words. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DictionaryTest {
    static Popup popup;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // Leaves the trial screen, then opens menu entry 0, the dictionary.
        Phone.press(-7);
        Phone.menu(0);
        Phone.press(-5);
        popup = (Popup) Phone.waitFor(Popup.class);
    }

    static String shown() throws Exception {
        // The list is refilled after the last key, so reading it at once could return the previous
        // result.
        Thread.sleep(1500);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < popup.wordList.lines.size(); i++) b.append(((Line) popup.wordList.lines.elementAt(i)).text).append('\n');
        return b.toString();
    }

    @Test
    public void test1Search() throws Exception {
        // The popup opens in mode 2; '*' switches it to mode 3, which empties the input field.
        assertEquals(2, popup.mode);
        Phone.press('9');
        Phone.press('2');
        Phone.press('8');
        // Multi-tap: 9, 2 and 8 give w, a and t; '3' twice gives e, and '7' three times gives r,
        // so the field reads "water".
        Phone.press('3', 2);
        Phone.press('7', 3);
        assertEquals("English: water\nPolish: woda\nSpanish: agua\nRussian: voda\nFrench: eau\nGerman: Wasser\n", shown());
        Phone.press('*');
        assertEquals(3, popup.mode);
        assertTrue(popup.modeButton3.boxed && !popup.modeButton2.boxed);
        assertEquals("", popup.inputField.text);
        Phone.press('6');
        Phone.press('2');
        Phone.press('6', 2);
        // Without this pause the last multi-tap letter is still pending and is not yet in the
        // field.
        Thread.sleep(900);
        assertEquals("man", popup.inputField.text);
        assertTrue(shown().startsWith("Spanish: manzana\nPolish: jablko\n"));
        Phone.tap(popup.modeButton2.posX + 3, popup.modeButton2.posY + 3);
        assertEquals(2, popup.mode);
        // Tapping the field opens the touch keyboard below it.
        Phone.tap(20, popup.inputField.posY + 5);
        // Row y for the touch keys: the a..j row sits at keys, so for a popup 220 high keys is 220
        // - 75 + 22 = 167, and the k..t row is 15 lower. Column c is centred at 18 + 14c + 7, so
        // these taps give m, i, l and k.
        int keys = popup.height - 75 + 15 + 7;
        Phone.tap(18 + 14 * 2 + 7, keys + 15);
        Phone.tap(18 + 14 * 8 + 7, keys);
        Phone.tap(18 + 14 + 7, keys + 15);
        Phone.tap(18 + 7, keys + 15);
        assertEquals("milk", popup.inputField.text);
        assertTrue(shown().startsWith("English: milk\nPolish: mleko\n"));
        Phone.tap(18 + 14 * 2 + 7, keys - 15);
        // -3 deletes the last letter of the field.
        Phone.press(-3);
        assertEquals("mil", popup.inputField.text);
    }

    @Test
    public void test2AddOwnWord() throws Exception {
        // The count before adding lets the test tell a cancelled add (no change) from a saved one
        // (one more).
        int before = WordData.filled;
        Phone.press(-6);
        InputScreen add = (InputScreen) Phone.waitFor(InputScreen.class);
        assertEquals("milk", add.inputField.text);
        // -6 on the add screen leaves without saving; -7 at 204 saves.
        Phone.press(-6);
        Phone.waitFor(Popup.class);
        assertEquals(before, WordData.filled);
        Phone.press(-6);
        Phone.waitFor(InputScreen.class);
        Phone.press(-7);
        Phone.waitFor(Popup.class);
        assertEquals(before + 1, WordData.filled);
        // The saved slots are loaded back, so the pair is checked as it was stored: English key,
        // Polish value.
        WordData.loadOrCreateSlots();
        WordData.setColumns(2, 1);
        WordData.lastSlot = -1;
        WordData.nextItem();
        assertEquals("milk", WordData.getSlotKeyText());
        assertEquals("mleko", WordData.getSlotValueText());
        Phone.press(-7);
        Phone.waitFor(MenuScreen2.class);
    }

    @Test
    public void test3MultiTapCyclesAndWraps() throws Exception {
        Phone.press(-5);
        Phone.waitFor(Popup.class);
        // Four presses of '7' cycle p, q, r, s; a fifth press wraps back to p.
        Phone.press('7', 4);
        assertEquals("s", popup.previewLabel.text);
        Phone.press('7');
        assertEquals("p", popup.previewLabel.text);
        Thread.sleep(900);
        assertEquals("p", popup.inputField.text);
    }
}
