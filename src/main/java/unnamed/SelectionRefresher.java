package unnamed;

public final class SelectionRefresher extends Thread {
  public LoadingDots state;
  /**
   * Constructor
   * @param state Current app state
   */
  public SelectionRefresher(LoadingDots state){
    this.state = state;
  }

  /** Update the text selection screen as it changes. */
  public void run(){
    for (;;){

      //Wait to be woken up
      state.waitForUpdate();

      //Reset dirty value
      state.dirty = true;

      // Empty text skips the lookup and only sleeps.
      if (state.text.length() > 0) {
        //Perform a binary search for the current string
        int index = WordData.binarySearch(state.target, 0,
          WordData.offsets.length);

        // A lookup whose result is no longer wanted is dropped and the loop waits again.
        if (!state.dirty) {
          continue;
        }

        //If found show message
        if (index >= 0) {
          //Show result
          state.searchText = WordData.readEntry(index, true);
          // The entry's offset is stored with its text so both refer to the same index.
          state.offset = WordData.offsets[index];
        } else if (WordData.bestIndex > -1) {
          //This word wasn't found, but we did find the closest
          //   word that could be, so use that instead
          //Show result
          state.searchText = WordData.readEntry(WordData.bestIndex, true);
          state.offset = WordData.offsets[WordData.bestIndex];
        }
      }

      try{ 
        sleep(100); 
      } catch(Exception e){ e.printStackTrace(); }
    }
  }
}
