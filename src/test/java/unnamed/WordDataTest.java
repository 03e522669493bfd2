/*
 * Calls WordData directly over the shipped word file. Each entry holds seven fields: six end in
 * ';' and the last ends in '|'. field splits them, and search runs WordData's binary search for a
 * text in one column's sorted offsets. The tests share WordData's static state and run in no fixed
 * order. Most of them first load the offsets or set up a topic level, so that what they check does
 * not depend on the test run before.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of WordData over the shipped word file and its tables. */
public class WordDataTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /**
     * Takes fields 0 to 6 in turn, each ending at the next ';', except field 6, which ends at '|'.
     * Index 7 is never filled.
     */
    static String field(String entry, int column) {
        String[] parts = new String[8];
        int from = 0;
        for (int i = 0; i < 7; i++) {
            int to = entry.indexOf(i < 6 ? ';' : '|', from);
            parts[i] = entry.substring(from, to);
            from = to + 1;
        }
        return parts[column];
    }

    static int search(int column, String text) {
        // Marking the text dirty makes binarySearch take it as new. The search covers every
        // offset, from 0 to the end.
        WordData.searchState.text = text;
        WordData.searchState.dirty = true;
        return WordData.binarySearch(column, 0, WordData.offsets.length);
    }

    @Test
    public void topicsParseByColumn() {
        WordData.loadOffsets(0);
        WordData.initLevel(0, 2, 3, false);
        WordData.parseEntry();
        assertEquals("because", WordData.getKeyText());
        assertEquals("porque", WordData.getValueText());
        // Entry index 4 of this level parses to key "fajl" and value "plik".
        WordData.initLevel(3, 6, 1, false);
        WordData.currentIndex = 4;
        WordData.parseEntry();
        assertEquals("fajl", WordData.getKeyText());
        assertEquals("plik", WordData.getValueText());
        assertEquals(5, WordData.getWordCount());
        // With word 1's count at 0, twenty picks never return it and stay among the topic's 5
        // words. Each pick's value is the entry's column 1.
        WordData.wordCounts[1] = 0;
        for (int i = 0; i < 20; i++) {
            WordData.pickNext();
            assertTrue(WordData.currentIndex != 1 && WordData.currentIndex < 5);
            assertEquals(WordData.getValueText(), field(WordData.currentEntry, 1));
        }
    }

    @Test
    public void everyWordIsFoundInItsColumn() {
        for (int column = 1; column <= 6; column++) {
            WordData.loadOffsets(column);
            // Each column's table holds 20 offsets.
            assertEquals(20, WordData.offsets.length);
            for (int i = 0; i < WordData.offsets.length; i++) {
                String word = field(WordData.readEntry(i, true), column);
                // Each word is found at its own index, which shows each table is sorted by its
                // column.
                assertEquals(word, i, search(column, word));
            }
        }
    }

    @Test
    public void prefixGivesNearestAndUnknownGivesNone() {
        WordData.loadOffsets(1);
        // A bare prefix has no exact match, but bestIndex still points at the nearest word,
        // "chleb".
        assertEquals(-1, search(1, "chl"));
        assertEquals("chleb", field(WordData.readEntry(WordData.bestIndex, true), 1));
        WordData.loadOffsets(5);
        assertEquals("K\u00e4se", field(WordData.readEntry(search(5, "kase"), true), 5));
        assertEquals(-1, search(5, "qqq"));
        assertEquals(-1, WordData.bestIndex);
        // With dirty left false, "wasser" is not matched even though the column holds Wasser; the
        // result stays -1.
        WordData.searchState.text = "wasser";
        WordData.searchState.dirty = false;
        assertEquals(-1, WordData.binarySearch(5, 0, WordData.offsets.length));
        assertEquals(-1, WordData.bestIndex);
    }

    @Test
    public void theOnlyWordLeftIsShownAgain() {
        WordData.loadOffsets(0);
        WordData.initLevel(1, 2, 3, false);
        // Only word 3 has a count left, and it was also the last one shown, yet it is picked
        // again.
        for (int i = 0; i < 5; i++) WordData.wordCounts[i] = (byte) (i == 3 ? 2 : 0);
        WordData.lastIndex = 3;
        WordData.pickNext();
        assertEquals(3, WordData.currentIndex);
        // Slot 0 has weight 0, so nextItem picks slot 1 again, even though slot 1 was the last one
        // shown.
        WordData.filled = 2;
        WordData.slotOffsets = new int[] {WordData.offsets[0], WordData.offsets[1]};
        WordData.weights = new int[] {0, 1};
        WordData.lastSlot = 1;
        WordData.nextItem();
        assertEquals(1, WordData.currentSlot);
    }

    @Test
    public void topicCountsAreSavedPerPairAndTopic() {
        // Word 1 is lowered and word 2 raised, then saved for this pair and topic.
        WordData.initLevel(2, 2, 3, false);
        WordData.currentIndex = 1;
        WordData.decrementCurrentWord();
        WordData.currentIndex = 2;
        WordData.incrementCurrentWord();
        WordData.saveRecord();
        // Loading with true brings back the saved counts: 1 of 5 learned, 4 left, word 2 at 2.
        WordData.initLevel(2, 2, 3, true);
        assertEquals(1, WordData.getLearnedCount());
        assertEquals(4, WordData.getRemainingCount());
        assertEquals(2, WordData.wordCounts[2]);
        // The other column pair (3, 2) has no saved counts, and loading with false starts fresh at
        // 5 words.
        WordData.initLevel(2, 3, 2, true);
        assertEquals(0, WordData.getLearnedCount());
        WordData.initLevel(2, 2, 3, false);
        assertEquals(5, WordData.getRemainingCount());
    }

    @Test
    public void ownWordsAreSavedAndListAllLanguages() {
        WordData.loadOffsets(1);
        int chleb = WordData.offsets[search(1, "chleb")];
        int ser = WordData.offsets[search(1, "ser")];
        WordData.loadOrCreateSlots();
        WordData.filled = 0;
        WordData.addWord(chleb);
        WordData.addWord(ser);
        WordData.currentSlot = 1;
        // Slot 1 is lowered once, so after the reload its weight is newWeight - 1.
        WordData.decrementCurrent();
        WordData.saveSlots();
        WordData.weights = null;
        WordData.loadOrCreateSlots();
        assertEquals(2, WordData.filled);
        assertEquals(chleb, WordData.slotOffsets[0]);
        assertEquals(WordData.newWeight - 1, WordData.weights[1]);
        assertEquals(2, WordData.getScore());
        WordData.setColumns(2, -1);
        // With slot 1 the last shown, nextItem moves to slot 0.
        WordData.lastSlot = 1;
        WordData.nextItem();
        assertEquals(0, WordData.currentSlot);
        assertEquals("bread", WordData.getSlotKeyText());
        assertEquals("Polish:\nchleb\nSpanish:\npan\nFrench:\npain\nGerman:\nBrot\nRussian:\nkhleb\n", WordData.getSlotValueText());
    }

    @Test
    public void anOwnWordAtOffsetZeroAndTheWordsAfterItAreKept() {
        WordData.loadOffsets(0);
        WordData.filled = 0;
        // Fresh arrays, with slotCount × bucketCount entries, keep slots left from earlier tests
        // out of this one.
        WordData.slotOffsets = new int[WordData.slotCount * WordData.bucketCount];
        WordData.weights = new int[WordData.slotOffsets.length];
        // Offset 0 is a real word's position. After the save and reload it is still there, along
        // with the word added after it.
        WordData.addWord(0);
        WordData.addWord(WordData.offsets[0]);
        WordData.saveSlots();
        WordData.loadOrCreateSlots();
        assertEquals(2, WordData.filled);
        assertEquals(0, WordData.slotOffsets[0]);
        assertEquals(WordData.newWeight, WordData.weights[1]);
    }
}
