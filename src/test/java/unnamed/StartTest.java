package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void trialThenMenu() throws Exception {
        TrialScreen trial = (TrialScreen) Phone.waitFor(TrialScreen.class);
        Thread.sleep(300);
        assertEquals("Trial version. 4 hours or 4 runs left", trial.infoLabel.text);
        Phone.press(-7);
        MenuScreen2 menu = (MenuScreen2) Phone.waitFor(MenuScreen2.class);
        assertEquals(8, menu.menu.items.size());
    }
}
