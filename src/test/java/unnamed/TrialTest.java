/*
 * Checks the trial limits by writing the "trinf" counters directly and building new trial screens.
 * switchTo blocks until the user is let on, so startTrial runs it on its own thread while the test
 * presses keys. The saved hour is an end hour counted in whole hours since the epoch. For a
 * used-up trial the test releases the blocked thread itself by setting done.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The trial rule: each start uses a run; hours or runs used up leave only activation. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrialTest {
    static MenuScreen2 app;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        app = Phone.midlet.app;
    }

    static int hour() {
        // Whole hours since the epoch, the unit the saved end hour uses.
        return (int) (System.currentTimeMillis() / 1000L / 60L / 60L);
    }

    /** A start as MenuScreen2 makes it: the trial screen runs until it lets the user on. */
    static Thread startTrial(final TrialScreen trial) throws Exception {
        // switchTo does not return while the trial screen waits, so it must not run on the test's
        // thread.
        Thread thread = new Thread() {
            public void run() {
                trial.switchTo(app);
            }
        };
        thread.start();
        Phone.waitFor(TrialScreen.class);
        // Gives the new screen time to set its label before the test reads it.
        Thread.sleep(400);
        return thread;
    }

    @Test
    public void eachStartUsesARunAndHoursCountDown() throws Exception {
        TrialScreen first = (TrialScreen) Phone.waitFor(TrialScreen.class);
        Thread.sleep(300);
        assertEquals("Trial version. 4 hours or 4 runs left", first.infoLabel.text);
        Phone.press(-7);
        Phone.waitFor(MenuScreen2.class);
        TrialScreen second = new TrialScreen(Phone.canvas, 176, 220, "");
        Thread thread = startTrial(second);
        // The second start has used one more run, leaving 3 of 4.
        assertEquals("Trial version. 4 hours or 3 runs left", second.infoLabel.text);
        Phone.press(-7);
        thread.join(2000);
        // -7 lets the user on, so switchTo returns and the thread ends.
        assertFalse(thread.isAlive());

        // An end hour 2 ahead of now shows 2 hours left.
        License.saveCounters("trinf", hour() + 2, 2);
        TrialScreen third = new TrialScreen(Phone.canvas, 176, 220, "");
        startTrial(third);
        assertEquals("Trial version. 2 hours or 2 runs left", third.infoLabel.text);
        assertTrue(third.items.contains(third.infoLabel));
        Phone.press(-7);
    }

    @Test
    public void usedUpOffersOnlyActivation() throws Exception {
        Phone.waitFor(MenuScreen2.class);
        // Two ways to run out: hours remain but no runs, or 3 runs remain but the end hour has
        // passed.
        int[][] counters = {{hour() + 3, 0}, {hour() - 1, 3}};
        for (int i = 0; i < counters.length; i++) {
            License.saveCounters("trinf", counters[i][0], counters[i][1]);
            TrialScreen trial = new TrialScreen(Phone.canvas, 176, 220, "");
            Thread thread = startTrial(trial);
            assertTrue(trial.trialExpired);
            assertEquals("memoWORDS demo. Go to www.vendor.example in order to activate", trial.infoLabel.text);
            // Only two widgets remain when the trial is used up.
            assertEquals(2, trial.items.size());
            // -7 no longer lets the user on: the thread still blocks and the same screen stays.
            Phone.press(-7);
            Thread.sleep(300);
            assertTrue(thread.isAlive());
            assertSame(trial, Phone.canvas.currentScreen);
            // -6 still reaches activation and comes back from it.
            Phone.press(-6);
            Phone.waitFor(TextEntryScreen.class);
            Phone.press(-6);
            Phone.waitFor(TrialScreen.class);
            // Setting done releases the blocked switchTo so the thread can be joined before the
            // next case.
            trial.done = true;
            thread.join(2000);
        }
    }
}
