/*
 * Runs each card mode reached from the main menu: learn, new test, continue test and the own-words
 * test. The tests run in name order on one MIDlet and depend on each other: the counts saved by
 * the new test are what the continue test finds. The own-words test first sees the mode with no
 * own words, then adds two words and checks how their weights move. choose and open navigate the
 * menus, and each calls Phone.shorten to check that the screen it is on still fits a shorter
 * display.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Learn, new test, continue test and the own-words test. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FlashCardTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.press(-7);
    }

    /** From the menu: entry n, then the first language choice, on a screen that was shorter a while. */
    static void choose(int n) throws Exception {
        Phone.menu(n);
        // The first -5 opens menu entry n. The second -5 picks the first language, after the
        // language screen has been checked for fitting a shorter display.
        Phone.press(-5);
        Thread.sleep(300);
        Phone.shorten();
        Phone.press(-5);
    }

    /** From the menu: entry n, then the first language choice, then topic t. */
    static Screen open(int n, int topic) throws Exception {
        choose(n);
        ResultScreen topics = (ResultScreen) Phone.waitFor(ResultScreen.class);
        Phone.shorten();
        // -2 moves the selection down one topic per press.
        Phone.press(-2, topic);
        Phone.press(-5);
        Thread.sleep(300);
        // Each mode shows its cards on a different screen class, so the caller casts what is
        // current.
        return Phone.canvas.currentScreen;
    }

    @Test
    public void test1LearnRunsToTheEndOfTheLastTopic() throws Exception {
        TestScreen cards = (TestScreen) open(1, 3);
        assertEquals("computer", cards.wordLabel.text);
        assertEquals("ordenador", cards.translationLabel.text);
        // The topic has 5 words. -7 goes on to the next card and the count drops to 4.
        assertEquals("words left: 5", cards.scoreLabel.text);
        Phone.press(-7);
        assertEquals("keyboard", cards.wordLabel.text);
        assertEquals("words left: 4", cards.scoreLabel.text);
        Phone.press(-4, 3);
        assertEquals("file", cards.wordLabel.text);
        // "file" is the last card, so -7 past it returns to the main menu.
        Phone.press(-7);
        Phone.waitFor(MenuScreen2.class);
    }

    @Test
    public void test2NewTestCountsAnswersAndSumsUpMisses() throws Exception {
        ListScreen cards = (ListScreen) open(2, 0);
        assertEquals("words left: 5 (1)", cards.statusLabel.text);
        String word = cards.titleLabel.text;
        // -5 shows the translation. Answering -7 after it counts the word as known, so the count
        // drops from 5 to 4.
        Phone.press(-5);
        assertTrue(cards.subtitleLabel.text.length() > 0);
        Phone.press(-7);
        assertEquals("words left: 4 (0)", cards.statusLabel.text);
        Phone.press(-7);
        assertFalse(word.equals(cards.titleLabel.text));
        // Each round answers with -5 twice. The remaining count stays at 4 every time, so missed
        // words are not taken out. After the sixth miss the summary list gets focus.
        for (int miss = 1; miss <= 6; miss++) {
            if (miss > 1) Phone.press(-7);
            Phone.press(-5, 2);
            assertEquals(4, WordData.getRemainingCount());
        }
        assertTrue(cards.listArea.focused);
        Line heading = (Line) cards.listArea.lines.elementAt(0);
        Line missed = (Line) cards.listArea.lines.elementAt(cards.listArea.lines.size() - 2);
        Line translation = (Line) cards.listArea.lines.elementAt(cards.listArea.lines.size() - 1);
        // The heading is level 0. The last missed word is level 2 and its translation level 3,
        // which Font.levelColors draws in 0xFFC040 and 0x80FF80.
        assertEquals(0, heading.level);
        assertEquals(cards.titleLabel.text, missed.text);
        assertEquals(2, missed.level);
        assertEquals(cards.subtitleLabel.text, translation.text);
        assertEquals(3, translation.level);
        // -7 leaves the summary and returns focus to the card title.
        Phone.press(-7);
        assertFalse(cards.listArea.focused);
        assertTrue(cards.titleLabel.focused);
        // Leaving here keeps the counts reached (4 words left of 5), and test3 reads them back.
        Phone.press(-6);
        Phone.waitFor(MenuScreen2.class);
    }

    @Test
    public void test3ContinueTestHasTheSavedCounts() throws Exception {
        Phone.menu(3);
        Phone.press(-5);
        LanguageMenu pairs = (LanguageMenu) Phone.waitFor(LanguageMenu.class);
        // Tapping the right button accepts the language pair and moves on to the topic list.
        Phone.tap(pairs.rightButton.posX + 5, pairs.rightButton.posY + 5);
        ResultScreen topics = (ResultScreen) Phone.waitFor(ResultScreen.class);
        // One of the topic's 5 words was learned in test2, which gives 1/5 = 20%.
        assertEquals("constructions (20%)", topics.topicList.items.elementAt(0));
        Phone.press(-5);
        ListScreen cards = (ListScreen) Phone.waitFor(ListScreen.class);
        assertTrue(cards.statusLabel.text.startsWith("words left: 4 ("));
        Phone.press(-6);
        Phone.waitFor(MenuScreen2.class);
    }

    @Test
    public void test4OwnWordsTestWeighsAnswers() throws Exception {
        choose(4);
        // With no own words saved, only the exit button takes focus.
        MenuScreen none = (MenuScreen) Phone.waitFor(MenuScreen.class);
        assertFalse(none.centerButton.focused || none.rightButton.focused);
        assertTrue(none.exitButton.focused);
        Phone.press(-6);
        Phone.waitFor(MenuScreen2.class);

        // Column 1 is searched, so the two words are found by their Polish forms and saved as
        // own-word slots.
        WordData.loadOffsets(1);
        String[] own = {"woda", "mleko"};
        for (int i = 0; i < own.length; i++) WordData.addWord(WordData.offsets[WordDataTest.search(1, own[i])]);
        WordData.saveSlots();
        choose(4);
        MenuScreen cards = (MenuScreen) Phone.waitFor(MenuScreen.class);
        String first = cards.titleLabel.text;
        assertTrue(first.equals("water") || first.equals("milk"));
        // The bracketed number is the current word's weight, and a fresh word shows 4. Two -5
        // presses raise it to 5, while -5 then -7 lowers the other word to 3.
        assertEquals("words left: 2 (4)", cards.statusLabel.text);
        Phone.press(-5, 2);
        assertEquals(first.equals("water") ? "woda" : "mleko", cards.subtitleLabel.text);
        assertEquals("words left: 2 (5)", cards.statusLabel.text);
        Phone.press(-7);
        assertFalse(first.equals(cards.titleLabel.text));
        Phone.press(-5);
        Phone.press(-7);
        assertEquals("words left: 2 (3)", cards.statusLabel.text);
        Phone.press(-6);
        Phone.waitFor(MenuScreen2.class);
        WordData.weights = null;
        WordData.loadOrCreateSlots();
        // Sum 8 and product 15 only fit weights 3 and 5. This holds whichever word came first,
        // since the order of the words varies.
        assertEquals(8, WordData.weights[0] + WordData.weights[1]);
        assertEquals(15, WordData.weights[0] * WordData.weights[1]);

        // Back in the menu, -5 opens the language choice again; five presses down select the
        // choice that lists every language.
        Phone.press(-5);
        Thread.sleep(300);
        Phone.press(-2, 5);
        Phone.press(-5);
        MenuScreen all = (MenuScreen) Phone.waitFor(MenuScreen.class);
        Phone.press(-5);
        // For "water" the value lists each language label with its word on the next line.
        assertTrue(WordData.getSlotValueText().startsWith("Polish:\n" + (all.titleLabel.text.equals("water") ? "woda\nSpanish:\nagua\nFrench:\neau\nGerman:\nWasser\nRussian:\nvoda\n" : "mleko\n")));
        assertEquals("Polish:", ((Line) all.infoArea.lines.elementAt(0)).text);
        Phone.press(-6);
        Phone.waitFor(MenuScreen2.class);
    }
}
