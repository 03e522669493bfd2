/*
 * Follows a new user on one MIDlet, with tests in name order: the activation screen, the trial
 * message leading to the menu, and a pause and resume that keep the same screen. Then help
 * scrolling and word wrapping, the about screen, and exit. The exit test comes last because it
 * ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** What a new user meets from the start, in that order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void test1ActivationScreen() throws Exception {
        TrialScreen trial = (TrialScreen) Phone.waitFor(TrialScreen.class);
        Phone.press(-6);
        TextEntryScreen entry = (TextEntryScreen) Phone.waitFor(TextEntryScreen.class);
        // The address field opens already holding eight digits.
        assertTrue(entry.addressField.text.matches("[0-9]{8}"));
        // '2' twice gives b. The pause commits it before '3' adds d.
        Phone.press('2', 2);
        Thread.sleep(1200);
        Phone.press('3');
        Thread.sleep(1200);
        assertEquals("bd", entry.inputBox1.text);
        // -3 deletes the last letter, and -2 moves to the second box.
        Phone.press(-3);
        assertEquals("b", entry.inputBox1.text);
        Phone.press(-2);
        assertSame(entry.inputBox2, entry.activeBox);
        Phone.tap(20, entry.inputBox2.posY + 5);
        // the touch keyboard opens under the box: its second row holds a .. j
        Phone.tap(18 + 14 * 2 + 7, entry.inputBox2.posY + entry.inputBox2.height + 15 + 7);
        assertEquals("c", entry.inputBox2.text);
        // -6 returns to the same trial screen instance, not a new one.
        Phone.press(-6);
        assertSame(trial, Phone.waitFor(TrialScreen.class));
    }

    @Test
    public void test2TrialLeadsToMenu() throws Exception {
        TrialScreen trial = (TrialScreen) Phone.waitFor(TrialScreen.class);
        // With empty record stores a fresh trial shows the full 4 hours and 4 runs.
        assertEquals("Trial version. 4 hours or 4 runs left", trial.infoLabel.text);
        Phone.press(-7);
        MenuScreen2 menu = (MenuScreen2) Phone.waitFor(MenuScreen2.class);
        // Eight entries, indices 0 to 7; exit is entry 7.
        assertEquals(8, menu.menu.items.size());
        // Two presses down and one up leave index 1.
        Phone.press(-2, 2);
        Phone.press(-1);
        assertEquals(1, menu.menu.selectedIndex);
        // a pause and a resume, as an incoming call gives them: the same screen goes on
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(menu, Phone.midlet.app);
        assertSame(Phone.canvas, Phone.midlet.getDisplay().getCurrent());
        // After the resume the selection is still 1, so one press down gives 2.
        Phone.press(-2);
        assertEquals(2, menu.menu.selectedIndex);
    }

    @Test
    public void test3Help() throws Exception {
        Phone.menu(5);
        Phone.press(-5);
        EditScreen help = (EditScreen) Phone.waitFor(EditScreen.class);
        assertEquals(" memoWords lets you ", ((Line) help.textArea.lines.elementAt(0)).text);
        Phone.press(-2, 2);
        // Each press of -2 scrolls the help text down one line, and -1 scrolls it back up.
        assertEquals(2, help.textArea.topLine);
        Phone.press(-1);
        assertEquals(1, help.textArea.topLine);
        Phone.press(-7);
        Phone.waitFor(MenuScreen2.class);
    }

    /**
     * The timeout turns a wrap that never ends on an unbreakable word into a failure.
     */
    @Test(timeout = 10000)
    public void test3HelpCutsAWordWiderThanTheLine() {
        // Small font cells are 7 wide, so 70 pixels hold 10 cells. The 16-letter word does not fit
        // after "to ", so it starts its own line and is cut into 9 and 7 letters.
        Vector lines = TextWrapper.wrap(Font.small(8, 0), "to Wasserstoffbombe", 70);
        assertEquals(3, lines.size());
        assertEquals("to ", ((Line) lines.elementAt(0)).text);
        assertEquals("Wassersto", ((Line) lines.elementAt(1)).text);
        assertEquals("ffbombe", ((Line) lines.elementAt(2)).text);
    }

    @Test
    public void test4About() throws Exception {
        Phone.menu(6);
        Phone.press(-5);
        AboutScreen about = (AboutScreen) Phone.waitFor(AboutScreen.class);
        // indexOf above 0 means the phrase is there and is not at the very start.
        assertTrue(about.aboutText.text.indexOf("PC and mobile software") > 0);
        Phone.tap(about.backButton.posX + 5, about.backButton.posY + 5);
        Phone.waitFor(MenuScreen2.class);
    }

    @Test
    public void test5Exit() throws Exception {
        Phone.menu(7);
        Phone.press(-5);
        // Waits at most 40 × 50 ms = 2 s for the current MIDlet to change after exit.
        for (int i = 0; i < 40 && MIDletBridge.getCurrentMIDlet() == Phone.midlet; i++) Thread.sleep(50);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
