/*
 * WordData holds the static state of a word drill over a resource word file whose entries are
 * found by byte offset and hold seven semicolon-separated fields. A level drill keeps one count
 * per word, picks a random word whose count is still positive, and reads its key and value fields;
 * counts persist per key/value/level combination in a record store. A second list of up to 80
 * slots keeps absolute file offsets with weights and is drilled and saved the same way. Call init,
 * then loadOffsets, before any read. The parse methods and binarySearch share fieldStarts, and
 * binarySearch also narrows toward a closest match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Random;

public final class WordData {
  /**
   * One count per word of the level; zero means learned and no longer picked, and a positive count
   * keeps the word in play.
   */
  public static byte[] wordCounts;
  public static String recordName;
  public static Random random;
  public static int levelIndex;
  public static Class resourceClass;
  public static String keyText = "";
  public static String valueText = "";
  public static String dataPath;
  /**
   * Byte offset of each entry in the data file, filled by loadOffsets; readEntry indexes it when
   * isLevel is true.
   */
  public static int[] offsets;
  /**
   * At most 200 bytes of an entry are read, so longer entries are cut at that length.
   */
  public static byte[] readBuffer = new byte[200];
  public static String currentEntry = "";
  public static int currentIndex = 0;
  public static int lastIndex = 0;
  /**
   * Index where each of the seven fields starts, plus the entry length in slot 7, so field k runs
   * from fieldStarts[k] to fieldStarts[k + 1] - 1.
   */
  public static int[] fieldStarts = new int[8];
  public static String searchEntry;
  public static String[] localCategoryNames = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
  public static String[] categoryNames = {"constructions", "food and drink 1", "spare time", "computers", "numbers and measures 1", "money 1", "food and drink 2", "characteristics", "work 1", "features and properties 1", "time", "language", "features and properties 2", "calendar", "religion", "culture and arts", "features and properties 3", "human body 1", "food and drink 3", "numbers and measures 2", "people 1", "documents", "health 1", "places 1", "house 1", "people 2", "health 2", "music", "nationalities 1", "places 2", "house 2", "nationalities 2", "fruits and vegetables", "geography", "weather and climate", "utilities 1", "people 3", "law and politics 1", "travel", "utilities 2", "nature 1", "utilities 3", "places 3", "law and politics 2", "utilities 4", "nature 2", "sport", "education 1", "nature 3", "materials", "clothing 1", "restaurant", "family", "ceremonies", "transport", "work 2", "street", "military", "look"};
  /**
   * Word count of each of the four levels; parseEntry adds up the earlier ones to turn a level
   * index into a file index.
   */
  public static int[] levelSizes = {5, 5, 5, 5};
  public static int bestIndex;
  public static int bestScore;
  public static int matchCount = 0;
  public static LoadingDots searchState = new LoadingDots();
  public static int keyColumn;
  public static int valueColumn;
  public static String mappedKey = "";
  public static String mappedEntryKey = "";
  /**
   * Characters rank by their position here; a character not found gets -1 and ranks before all
   * others.
   */
  public static String sortOrder = " -'.0123456789abcdefghijklmnopqrs\337tuvwxyz";
  /**
   * Indexed by character code, so a code at or past its length throws in normalize and
   * compareKeys.
   */
  public static String charMap = "\0\1\2\3\4\5\6\7\10\11\12\13\14\15\16\17\20\21\22\23\24\25\26\27\30\31\32\33\34\35\36\37 !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~\177\200\201\202\203\204\205\206\207\210\211\212\213\214\215\216\217\220\221\222\223\224\225\226\227\230\231\232\233\234\235\236\237\240\241\242\243\244\245\246\247\250\251\252\253\254\255\256\257\260\261\262\263\264\265\266\267\270\271\272\273\274\275\276\277AAAAAAACEEEEIIIIDNOOOOO\327OUUUUY\336\337aaaaaaaceeeeiiii\360nooooo\367ouuuuy\376y";
  public static int currentSlot = 0;
  public static int lastSlot = -1;
  public static String slotsRecord = "ownWords";
  /**
   * Slot capacity is slotCount * bucketCount = 80, and the saved record is 80 * 8 = 640 bytes.
   */
  public static int slotCount = 20;
  public static int bucketCount = 4;
  public static int filled = 0;
  /**
   * Weight a slot gets when addWord fills it.
   */
  public static int newWeight = 4;
  public static byte[] saveBytes;
  public static int[] slotOffsets;
  public static int[] weights;
  public static String polish;
  public static String english;
  public static String spanish;
  public static String french;
  public static String german;
  public static String russian;

  public static void init(Class res, String resPath) {
    resourceClass = res;
    dataPath = resPath;
  }

  /**
   * Resets the level drill and loads saved counts when useRms is set; if the load fails, or useRms
   * is false, every word restarts at count 1.
   */
  public static void initLevel(int level, int keyColumn, int valueColumn, boolean useRms) {
    WordData.keyColumn = keyColumn;
    WordData.valueColumn = valueColumn;
    currentIndex = 0;
    levelIndex = level;
    // Record name joins key column, value column and level, e.g. key 1, value 2, level 0 gives
    // "120".
    recordName = "" + keyColumn + valueColumn + levelIndex;
    random = new Random(System.currentTimeMillis());
    if(useRms)
      if(!load()) useRms = false;
    if(!useRms) {
      wordCounts = new byte[levelSize()];
      for(int i = 0; i < wordCounts.length; i++) wordCounts[i] = 1;
    }
  }

  private static int levelSize() {
    return levelSizes[levelIndex];
  }

  public static String getKeyText() {
    return keyText;
  }

  public static String getValueText() {
    return valueText;
  }

  public static int getCurrentCount() {
    return wordCounts[currentIndex];
  }

  /**
   * Sets currentIndex and fills keyText and valueText; when no word is left, currentIndex becomes
   * -1 and the texts stay as before.
   */
  public static void pickNext() {
    currentIndex = pickRandomIndex();
    parseEntry();
  }

  /**
   * Scans from a random start to the end, then wraps from 0, taking the first word with a positive
   * count that was not shown last. Example: counts {0, 2, 1, 0, 3}, lastIndex 2, start 3: index 3
   * is zero, so 4 is returned. Returns -1 when every count is zero.
   */
  private static int pickRandomIndex() {
    int s = random.nextInt(wordCounts.length);
    for(int i = s; i < wordCounts.length; i++) {
      if(wordCounts[i] > 0 && i != lastIndex) {
        lastIndex = i;
        return i;
      }
    }
    for(int i = 0; i < s; i++) {
      if(wordCounts[i] > 0 && i != lastIndex) {
        lastIndex = i;
        return i;
      }
    }
    // the word shown last is shown again when no other is left
    if(lastIndex < wordCounts.length && wordCounts[lastIndex] > 0) return lastIndex;
    return -1;
  }

  public static int getWordCount() {
    if(wordCounts == null) return 0;
    return wordCounts.length;
  }

  public static int getLearnedCount() {
    if(wordCounts == null) return 0;
    int count = 0;
    for(int i = 0; i < wordCounts.length; i++) {
      if(wordCounts[i] == 0) count++;
    }
    return count;
  }

  public static int getRemainingCount() {
    if(wordCounts == null) return 0;
    int count = 0;
    for(int i = 0; i < wordCounts.length; i++) {
      if(wordCounts[i] > 0) count++;
    }
    return count;
  }

  /**
   * Reads record 1 of the store named by recordName into wordCounts; false when the store does not
   * exist or the record cannot be read.
   */
  private static boolean load() {
    RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
    if(!recordStoreHelper.open(recordName, false)) return false;
    wordCounts = recordStoreHelper.readRecord(1);
    if(wordCounts == null) {
      recordStoreHelper.close();
      return false;
    }
    recordStoreHelper.close();
    return true;
  }

  /**
   * Creates the store if needed and writes all counts as record 1.
   */
  public static void saveRecord() {
    RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
    recordStoreHelper.open(recordName, true);
    recordStoreHelper.writeRecord(wordCounts, 1);
    recordStoreHelper.close();
  }

  public static void decrementCurrentWord() {
    if(currentIndex == -1) return;
    wordCounts[currentIndex]--;
  }

  public static void incrementCurrentWord() {
    if(currentIndex == -1) return;
    wordCounts[currentIndex]++;
  }

  /**
   * Reads the current word and cuts out its key and value fields by column number (0 to 6).
   */
  public static void parseEntry() {
    if(currentIndex < 0) return;
    int i = currentIndex;
    // entries of earlier levels come first in the data file
    for(int j = 0; j < levelIndex; j++) i += levelSizes[j];
    // The entry keeps its trailing '|', so cutting field k at fieldStarts[k + 1] - 1 drops either
    // the following ';' or, for field 6, the '|'. Example: "a;b;c;d;e;f;g|" gives starts 0, 2, 4,
    // 6, 8, 10, 12, 14, and field 6 is "g".
    currentEntry = readEntry(i, true);
    fieldStarts[0] = 0;
    fieldStarts[1] = currentEntry.indexOf(";") + 1;
    fieldStarts[2] = currentEntry.indexOf(";", fieldStarts[1]) + 1;
    fieldStarts[3] = currentEntry.indexOf(";", fieldStarts[2]) + 1;
    fieldStarts[4] = currentEntry.indexOf(";", fieldStarts[3]) + 1;
    fieldStarts[5] = currentEntry.indexOf(";", fieldStarts[4]) + 1;
    fieldStarts[6] = currentEntry.indexOf(";", fieldStarts[5]) + 1;
    fieldStarts[7] = currentEntry.length();
    keyText = currentEntry.substring(fieldStarts[keyColumn], fieldStarts[keyColumn + 1] - 1);
    valueText = currentEntry.substring(fieldStarts[valueColumn], fieldStarts[valueColumn + 1] - 1);
  }

  /**
   * Loads the offset table from the resource whose name is the level number; the parameter hides
   * the field of the same name.
   */
  public static void loadOffsets(int levelIndex) {
    try {
      InputStream inputStream = resourceClass.getResourceAsStream("" + levelIndex);
      DataInputStream stream;
      (stream = new DataInputStream(inputStream)).readInt();
      offsets = new int[stream.readInt()];
      int i = 0;
      try {
        while(true) {
          offsets[i++] = stream.readInt();
        }
      } catch(EOFException e) {
        stream.close();
        inputStream.close();
      }
      return;
    } catch(Exception fperr) {
      fperr.printStackTrace();
      return;
    }
  }

  /**
   * Reads and discards amt bytes, which moves the stream past them; read may return fewer bytes
   * than asked, so it loops until the total is reached.
   */
  private static boolean readFully(DataInputStream stream, int amt) {
    try {
      byte e[] = new byte[amt];
      int i = 0;
      while((i += stream.read(e, 0, amt - i) ) != amt);
      return true;
    } catch(Exception fperr) {
      fperr.printStackTrace();
      return false;
    }
  }

  /**
   * Returns one decoded entry: with isLevel, off is an index into offsets, otherwise it is already
   * a byte offset. The entry starts 4 bytes after that offset, which is why o + 4 bytes are
   * skipped. On failure it returns the text decoded so far, often "".
   */
  public static String readEntry(int off, boolean isLevel) {
    String entry = "";
    InputStream inputStream = resourceClass.getResourceAsStream(dataPath);
    try {
      DataInputStream stream = new DataInputStream(inputStream);
      int o = 0;
      if(isLevel)
        o = offsets[off];
      else o = off;
      if(readFully(stream, o + 4)) {
        int bytesRead;
        if((bytesRead = stream.read(readBuffer)) > 0) {
          // bytes are stored shifted by one; '|' ends the entry
          for(int i = 0; i < bytesRead; i++) {
            entry = entry + (char)((readBuffer[i] - 1) & 0xFF);
            if((readBuffer[i] - 1) == '|') break;
          }
        }
        return entry;
      } else return entry;
    } catch(Exception fperr) {
      fperr.printStackTrace();
    } finally {
      // the word file is closed on every path, a failed read or an error too
      try {
        inputStream.close();
      } catch(Exception e) {}
    }
    return entry;
  }

  public static LoadingDots getSearchState() {
    return searchState;
  }

  /**
   * Compares two normalized keys character by character in sortOrder rank after mapping through
   * charMap. When one key is a prefix of the other, the shorter ranks first, e.g. "ca" against
   * "cat" gives -1. matchCount gains one per equal leading character, and mappedKey and
   * mappedEntryKey keep the mapped text up to the first difference.
   */
  private static int compareKeys(String key, String entryKey) throws Exception {
    if((key.compareTo(entryKey)) == 0) return 0;
    int rc = 0;
    int len = key.length();
    if(len < entryKey.length()) len = entryKey.length();
    mappedKey = "";
    mappedEntryKey = "";
    for(int i = 0; i < len; i++) {
      if(i >= key.length()) return -1;
      if(i >= entryKey.length()) return 1;
      char charA = key.charAt(i);
      char arc = WordData.charMap.charAt(charA);
      mappedKey = mappedKey + arc;
      int orderA = WordData.sortOrder.indexOf(arc);
      char charB = entryKey.charAt(i);
      char brc = WordData.charMap.charAt(charB);
      mappedEntryKey = mappedEntryKey + brc;
      int orderB = WordData.sortOrder.indexOf(brc);
      if(orderA < orderB) {
        rc = -1;
        break;
      } else if(orderA > orderB) {
        rc = 1;
        break;
      } else {
        matchCount++;
      }
    }
    return rc;
  }

  /**
   * Folds each character through charMap, lowercases it and stores the first charMap position
   * holding that result, e.g. 'A' becomes 'a'. Characters that charMap sends to the same letter
   * thus compare as equal.
   */
  private static String normalize(String key) throws Exception {
    String fp = "";
    int keylen = key.length();
    for(int i = 0; i < keylen; i++) {
      char charK = key.charAt(i);
      char arc = WordData.charMap.charAt(charK);
      arc = Character.toLowerCase(arc);
      arc = (char)WordData.charMap.indexOf(arc);
      fp = fp + arc;
    }
    return fp;
  }

  /**
   * Searches entries startIndex to endIndex of the offset table for searchState.text in field
   * column and returns the matching index or -1. Indexes go straight into offsets, with no level
   * offset added. bestIndex and bestScore keep the probe with the longest matching start, so a
   * near match is left even when -1 is returned. The search stops with bestIndex -1 once
   * searchState.dirty is false.
   */
  public static int binarySearch(int column, int startIndex, int endIndex) {
    searchState.steps = 0;
    String key = searchState.text;
    bestScore = 0;
    bestIndex = -1;
    int mid = 0;
    try {
      while(true) {
        searchState.steps++;
        if(!searchState.dirty) {
          bestIndex = -1;
          return -1;
        }
        // Example: start 0, end 10 probes 5; a key ranking lower sets end to 5 and probes 2 next.
        // An entry equal to the key returns at once.
        mid = startIndex + (endIndex - startIndex) / 2;
        searchEntry = readEntry(mid, true);
        fieldStarts[0] = 0;
        fieldStarts[1] = searchEntry.indexOf(";") + 1;
        fieldStarts[2] = searchEntry.indexOf(";", fieldStarts[1]) + 1;
        fieldStarts[3] = searchEntry.indexOf(";", fieldStarts[2]) + 1;
        fieldStarts[4] = searchEntry.indexOf(";", fieldStarts[3]) + 1;
        fieldStarts[5] = searchEntry.indexOf(";", fieldStarts[4]) + 1;
        fieldStarts[6] = searchEntry.indexOf(";", fieldStarts[5]) + 1;
        fieldStarts[7] = searchEntry.length();
        // The searched field replaces the full entry, and fieldStarts now describes this entry,
        // not the one parseEntry read.
        searchEntry = searchEntry.substring(fieldStarts[column], fieldStarts[column + 1] - 1);
        // Each probe waits 10 ms.
        Thread.sleep(10L);
        String normalizedKey = normalize(key);
        String normalizedEntry = normalize(searchEntry);
        matchCount = 0;
        int result = compareKeys(normalizedKey, normalizedEntry);
        if(matchCount > bestScore) {
          bestIndex = mid;
          bestScore = matchCount;
        }
        // When the range has two entries left and the probe does not match, the search gives up,
        // since mid would repeat.
        if((endIndex - startIndex) == 1) {
          if(result != 0) return -1;
        }
        if(result < 0) endIndex = mid;
        else if(result > 0)
          startIndex = mid;
      else return mid;
      }
    } catch(Exception e) {}
    // an error (a character outside the map, a failed read) is no match
    return -1;
  }

  public static void setColumns(int keyColumn, int valueColumn) {
    WordData.keyColumn = keyColumn;
    WordData.valueColumn = valueColumn;
  }

  /**
   * Starts the slot drill from saved slots or from 80 empty ones; filled keeps its earlier value
   * when nothing is loaded.
   */
  public static void loadOrCreateSlots() {
    currentSlot = 0;
    random = new Random(System.currentTimeMillis());
    if(!loadSlots()) {
      slotOffsets = new int[slotCount * bucketCount];
      weights = new int[slotCount * bucketCount];
      for(int i = 0; i < slotOffsets.length; i++) slotOffsets[i] = 0;
      for(int i = 0; i < weights.length; i++) weights[i] = 0;
    }
  }

  /**
   * Stores an absolute byte offset for readEntry with a fresh weight; once all 80 slots are
   * filled, the word is dropped.
   */
  public static void addWord(int startIndex) {
    if(filled < slotOffsets.length) {
      slotOffsets[filled] = startIndex;
      weights[filled] = newWeight;
      filled++;
    }
  }

  public static String getSlotKeyText() {
    return keyText;
  }

  public static String getSlotValueText() {
    return valueText;
  }

  public static int getCurrentWeight() {
    return weights[currentSlot];
  }

  /**
   * A result of -1 means no slot has a positive weight, and the texts stay as they were.
   */
  public static void nextItem() {
    currentSlot = pickRandomSlot();
    System.out.println(currentSlot + "");
    if(currentSlot > -1) {
      parseSlotEntry();
    }
  }

  /**
   * Same wrapping scan as pickRandomIndex over the first filled slots; filled must be positive,
   * since nextInt(0) throws.
   */
  private static int pickRandomSlot() {
    int s = random.nextInt(filled);
    for(int i = s; i < filled; i++) {
      if(weights[i] > 0 && i != lastSlot) {
        lastSlot = i;
        return i;
      }
    }
    for(int i = 0; i < s; i++) {
      if(weights[i] > 0 && i != lastSlot) {
        lastSlot = i;
        return i;
      }
    }
    if(lastSlot > -1 && weights[lastSlot] > 0) return lastSlot;
    return -1;
  }

  /**
   * Counts filled slots whose weight is still positive.
   */
  public static int getScore() {
    int count = 0;
    if(weights != null) {
      for(int i = 0; i < filled; i++) {
        if(weights[i] > 0) count++;
      }
    }
    return count;
  }

  public static void decrementCurrent() {
    if(currentSlot == -1) return;
    weights[currentSlot]--;
  }

  public static void incrementCurrent() {
    if(currentSlot == -1) return;
    weights[currentSlot]++;
  }

  /**
   * Reads the slot's entry by absolute offset. With valueColumn -1, the value lists the other
   * languages, each under its name and skipping "." or empty fields. With key column 1 it lists
   * fields 2 to 6; otherwise it lists fields 1 and 3 to 6.
   */
  private static void parseSlotEntry() {
    currentEntry = readEntry(slotOffsets[currentSlot], false);
    fieldStarts[0] = 0;
    fieldStarts[1] = currentEntry.indexOf(";") + 1;
    fieldStarts[2] = currentEntry.indexOf(";", fieldStarts[1]) + 1;
    fieldStarts[3] = currentEntry.indexOf(";", fieldStarts[2]) + 1;
    fieldStarts[4] = currentEntry.indexOf(";", fieldStarts[3]) + 1;
    fieldStarts[5] = currentEntry.indexOf(";", fieldStarts[4]) + 1;
    fieldStarts[6] = currentEntry.indexOf(";", fieldStarts[5]) + 1;
    fieldStarts[7] = currentEntry.length();
    keyText = currentEntry.substring(fieldStarts[keyColumn], fieldStarts[keyColumn + 1] - 1);
    if(valueColumn == -1) {
      polish = currentEntry.substring(fieldStarts[1], fieldStarts[2] - 1);
      english = currentEntry.substring(fieldStarts[2], fieldStarts[3] - 1);
      spanish = currentEntry.substring(fieldStarts[3], fieldStarts[4] - 1);
      french = currentEntry.substring(fieldStarts[4], fieldStarts[5] - 1);
      german = currentEntry.substring(fieldStarts[5], fieldStarts[6] - 1);
      russian = currentEntry.substring(fieldStarts[6], fieldStarts[7] - 1);
      valueText = "";
      if(keyColumn == 1) {
        if(!english.equals(".") && !english.equals("")) valueText = valueText + Messages.englishName + ":\n" + english + "\n";
        if(!spanish.equals(".") && !spanish.equals("")) valueText = valueText + Messages.spanishName + ":\n" + spanish + "\n";
        if(!french.equals(".") && !french.equals("")) valueText = valueText + Messages.frenchName + ":\n" + french + "\n";
        if(!german.equals(".") && !german.equals("")) valueText = valueText + Messages.germanName + ":\n" + german + "\n";
        if(!russian.equals(".") && !russian.equals("")) valueText = valueText + Messages.russianName + ":\n" + russian + "\n";
      } else {
        if(!polish.equals(".") && !polish.equals("")) valueText = valueText + Messages.polishName + ":\n" + polish + "\n";
        if(!spanish.equals(".") && !spanish.equals("")) valueText = valueText + Messages.spanishName + ":\n" + spanish + "\n";
        if(!french.equals(".") && !french.equals("")) valueText = valueText + Messages.frenchName + ":\n" + french + "\n";
        if(!german.equals(".") && !german.equals("")) valueText = valueText + Messages.germanName + ":\n" + german + "\n";
        if(!russian.equals(".") && !russian.equals("")) valueText = valueText + Messages.russianName + ":\n" + russian + "\n";
      }
    } else {
      valueText = currentEntry.substring(fieldStarts[valueColumn], fieldStarts[valueColumn + 1] - 1);
    }
  }

  /**
   * Rebuilds the 80 slots from record 1; the saved record must hold at least 640 bytes.
   */
  private static boolean loadSlots() {
    RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
    if(!recordStoreHelper.open(slotsRecord, false)) return false;
    saveBytes = recordStoreHelper.readRecord(1);
    if(saveBytes == null) {
      recordStoreHelper.close();
      return false;
    }
    filled = 0;
    slotOffsets = new int[slotCount * bucketCount];
    weights = new int[slotCount * bucketCount];
    // each slot is stored as two big-endian ints: entry offset, weight; the slots in use come
    // first, and an unused one holds 0 and 0 (the first entry's offset is 0 too)
    for(int i = 0; i < (slotCount * bucketCount); i++) {
      int j = i * 8;
      // Example: bytes 00 00 01 2C 00 00 00 04 give offset 300 and weight 4.
      int stIndex = ((saveBytes[j + 0] & 0xFF) << 24) | ((saveBytes[j + 1] & 0xFF) << 16) | ((saveBytes[j + 2] & 0xFF) << 8) | (saveBytes[j + 3] & 0xFF);
      slotOffsets[i] = stIndex;
      int weight = ((saveBytes[j + 4] & 0xFF) << 24) | ((saveBytes[j + 5] & 0xFF) << 16) | ((saveBytes[j + 6] & 0xFF) << 8) | (saveBytes[j + 7] & 0xFF);
      weights[i] = weight;
      // filled ends one past the last slot in use, so any empty slot before it still counts as
      // filled.
      if(stIndex != 0 || weight != 0) filled = i + 1;
    }
    recordStoreHelper.close();
    return true;
  }

  /**
   * Writes all 80 slots, used or not, as big-endian offset and weight pairs, the layout loadSlots
   * reads back.
   */
  public static void saveSlots() {
    RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
    recordStoreHelper.open(slotsRecord, true);
    saveBytes = new byte[slotCount * bucketCount * 2 * 4];
    int i = 0;
    for(int j = 0; j < saveBytes.length; j += 8) {
      int stIndex = slotOffsets[i];
      saveBytes[j] = (byte)(stIndex >> 24);
      saveBytes[j + 1] = (byte)((stIndex >> 16) & 0xff);
      saveBytes[j + 2] = (byte)((stIndex >> 8) & 0xff);
      saveBytes[j + 3] = (byte)(stIndex & 0xff);
      stIndex = weights[i];
      saveBytes[j + 4] = (byte)(stIndex >> 24);
      saveBytes[j + 5] = (byte)((stIndex >> 16) & 0xff);
      saveBytes[j + 6] = (byte)((stIndex >> 8) & 0xff);
      saveBytes[j + 7] = (byte)(stIndex & 0xff);
      i++;
    }
    recordStoreHelper.writeRecord(saveBytes, 1);
    recordStoreHelper.close();
  }
}
