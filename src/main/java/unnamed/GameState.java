/*
 * Holds the game's progress in static fields that every screen shares, and owns one instance of
 * each screen, built in the constructor and handed out by getScreen. The static setters change
 * scores, flags, names and unlocked levels in memory only. saveGame writes them to records 4 to 9
 * of the store "mapInforJunHun3War", and restoreGame reads the same records back. The two methods
 * must therefore keep the same layout and array lengths. restoreGame first calls
 * SaveStore.initialize(false), so the nine records exist before any read.
 */
package unnamed;

public final class GameState {
   private MainCanvas canvas;
   public static boolean dirty = false;
   private Screen loadingScreen;
   private Screen screenThree;
   private Screen screenFour;
   private Screen screenFive;
   private Screen screenSix;
   private Screen screenSeven;
   private Screen screenEight;
   private Screen storyScreen;
   private Screen titleScreen;
   private static int stage = 0;
   private static int progress = 0;
   /**
    * Per-cell flags indexed as row * 3 + column, so the 33 entries cover rows 0 to 10 (row 10,
    * column 2 is index 32); the whole array is saved as record 6.
    */
   private static byte[] flags = new byte[33];
   /**
    * Entries are set to 1 by unlockName and saved whole as record 7, whose default is also 20
    * bytes, so restoreGame can copy it back in full.
    */
   private static byte[] names = new byte[20];
   private static byte[] unlocked = new byte[10];
   /**
    * The length decides how many ints saveGame writes into record 4 and how many restoreGame reads
    * back, so any array passed to setLevelScores must keep four entries.
    */
   private static int[] levelScores = new int[4];
   private static byte[] extraData = new byte[4];
   /**
    * Three bytes saved as record 9; restoreGame replaces this array with the stored record itself.
    */
   public static byte[] saveFlags = new byte[3];
   private static int score;
   public static final String tokenString;

   static {
      // Built once at class load by appending the decimal text of each int in turn.
      StringBuffer buffer;
      (buffer = new StringBuffer()).append(-3);
      buffer.append(-1);
      buffer.append(-4);
      buffer.append(-3);
      buffer.append(-1);
      buffer.append(-3);
      buffer.append(-1);
      buffer.append(-3);
      buffer.append(-1);
      buffer.append(-4);
      buffer.append(-3);
      buffer.append(-4);
      buffer.append(-1);
      buffer.append(-4);
      buffer.append(-3);
      buffer.append(-7);
      tokenString = buffer.toString();
   }

   /**
    * Each screen is created once here, given this object, and reused on every getScreen call.
    */
   public GameState(MainCanvas canvas) {
      this.canvas = canvas;
      this.loadingScreen = new LoadingScreen(this);
      this.screenThree = new ScreenThree(this);
      this.screenFour = new ScreenFour(this);
      this.screenFive = new ScreenFive(this);
      this.screenSix = new ScreenSix(this);
      this.screenSeven = new ScreenSeven(this);
      this.screenEight = new ScreenEight(this);
      this.storyScreen = new StoryScreen(this);
      this.titleScreen = new TitleScreen(this);
   }

   public static int getScore() {
      return score;
   }

   // Adds points only while the flag at (row, column) is still unset.
   public static void addScoreIfClear(int row, int column, int points) {
      byte flag = -1;
      // An out-of-range cell leaves flag at -1, so it never scores; row 2, column 1 reads index 7.
      // Once markFlag has set a cell, later calls add nothing for it.
      if (row * 3 + column >= 0 && row * 3 + column < flags.length) {
         flag = flags[row * 3 + column];
      }

      if (flag == 0) {
         score += points;
      }

   }

   /**
    * Ids 1 and 3 to 10 map to screens; 2 and any other id return null.
    */
   public final Screen getScreen(int id) {
      Screen screen = null;
      switch(id) {
      case 1:
         screen = this.loadingScreen;
         break;
      case 3:
         screen = this.screenThree;
         break;
      case 4:
         screen = this.screenFour;
         break;
      case 5:
         screen = this.screenFive;
         break;
      case 6:
         screen = this.screenSix;
         break;
      case 7:
         screen = this.screenSeven;
         break;
      case 8:
         screen = this.screenEight;
         break;
      case 9:
         screen = this.storyScreen;
         break;
      case 10:
         screen = this.titleScreen;
      }

      return screen;
   }

   public final MainCanvas getCanvas() {
      return this.canvas;
   }

   public final LoadingScreen getLoadingScreen() {
      // The cast holds because the constructor stores a LoadingScreen in this field.
      return (LoadingScreen)this.loadingScreen;
   }

   public static byte[] getNames() {
      // Returns the live array, so writes by callers change what the next saveGame stores.
      return names;
   }

   public static void unlockName(int index) {
      // Only the first unlock of an index writes the save; repeated calls change nothing.
      if (names[index] == 0) {
         names[index] = 1;
         saveGame();
      }

   }

   public static void unlockLevel(int index, int unused) {
      // Out-of-range indexes are ignored, and nothing is saved here; the change persists only at
      // the next saveGame.
      if (index >= 0 && index <= unlocked.length - 1) {
         unlocked[index] = 1;
      }

   }

   public static void markFlag(int row, int column, byte unused) {
      if (row * 3 + column >= 0 && row * 3 + column < flags.length) {
         flags[row * 3 + column] = 1;
      }

   }

   public static void setStage(int value) {
      stage = value;
   }

   public static int[] getLevelScores() {
      return levelScores;
   }

   public static void setLevelScores(int[] scores) {
      levelScores = scores;
   }

   public static int getStage() {
      return stage;
   }

   public static int getProgress() {
      return progress;
   }

   public static byte[] getExtraData() {
      return extraData;
   }

   public static void setExtraData(byte[] data) {
      extraData = data;
   }

   public static void updateProgress(int value) {
      // Progress only moves forward: a lower value is ignored and an equal one is accepted.
      if (value >= progress) {
         progress = value;
      }

   }

   /**
    * The forced initialize rewrites the store with its default records, so the restore that
    * follows loads those defaults rather than an earlier save.
    */
   public static void loadGame() {
      (new SaveStore()).initialize(true);
      restoreGame();
   }

   public static void saveGame() {
      SaveWriter writer = new SaveWriter();
      // Record 4 holds stage, four level scores and score as ints, then the ten unlocked bytes;
      // restoreGame reads them in this same order.
      writer.writeInt(stage);

      for(int i = 0; i < levelScores.length; ++i) {
         writer.writeInt(levelScores[i]);
      }

      writer.writeInt(score);
      writer.writeBytes(unlocked);
      byte[] stateData = writer.buffer.toByteArray();
      // writeRecord replaces records in place, so ids 4 to 9 must already exist, as
      // SaveStore.initialize creates them.
      SaveStore.writeRecord("mapInforJunHun3War", 4, stateData);
      SaveStore.writeRecord("mapInforJunHun3War", 7, names);
      // Progress is stored as a single byte, so values above 127 wrap: 200 is saved as -56 and is
      // restored as -56.
      SaveStore.writeRecord("mapInforJunHun3War", 5, new byte[]{(byte)progress});
      SaveStore.writeRecord("mapInforJunHun3War", 8, extraData);
      SaveStore.writeRecord("mapInforJunHun3War", 6, flags);
      SaveStore.writeRecord("mapInforJunHun3War", 9, saveFlags);
   }

   /**
    * The unforced initialize builds default records only when the store is empty, so a first run
    * restores defaults and later runs restore the last save.
    */
   public static void restoreGame() {
      (new SaveStore()).initialize(false);
      byte[] stateData = SaveStore.readRecord("mapInforJunHun3War", 4, 0, 0);
      SaveReader reader = new SaveReader(stateData);
      // Fields are read in the order saveGame writes them; the default record 4 is 34 bytes,
      // matching 4 + 4 * 4 + 4 + 10.
      stage = reader.readBytes(4);

      for(int i = 0; i < levelScores.length; ++i) {
         levelScores[i] = reader.readBytes(4);
      }

      score = reader.readBytes(4);

      for(int i = 0; i < unlocked.length; ++i) {
         unlocked[i] = (byte)reader.readBytes(1);
      }

      byte[] record = SaveStore.readRecord("mapInforJunHun3War", 7, 0, 0);
      // Bytes are copied into the existing arrays, so each stored record must be at least as long
      // as its array; the default records are exactly 20, 4 and 33 bytes.
      System.arraycopy(record, 0, names, 0, names.length);
      record = SaveStore.readRecord("mapInforJunHun3War", 8, 0, 0);
      System.arraycopy(record, 0, extraData, 0, extraData.length);
      progress = SaveStore.readByte("mapInforJunHun3War", 5);
      record = SaveStore.readRecord("mapInforJunHun3War", 6, 0, 0);
      System.arraycopy(record, 0, flags, 0, flags.length);
      // saveFlags becomes the record array itself. Its first flag is cleared after every restore,
      // which enables the skip in StoryScreen.
      saveFlags = SaveStore.readRecord("mapInforJunHun3War", 9, 0, 0);
      saveFlags[0] = 0;
   }

   public static byte[] getUnlocked() {
      return unlocked;
   }
}
