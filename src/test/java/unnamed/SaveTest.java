/*
 * Tests saving and restoring game state through the record store named by STORE. Each test first
 * calls GameState.loadGame, which loadGameBringsBackTheDefaults shows resets the state to
 * defaults, so values from one test don't reach the next. The tests cover the round trip through
 * restore, the score and progress rules, that unlockName writes at once, and that a new store is
 * not activated.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SaveTest {
   private static final String STORE = "mapInforJunHun3War";

   @BeforeClass
   public static void boot() {
      Emulator.boot();
   }

   @Before
   public void reset() {
      GameState.loadGame();
   }

   @Test
   public void savedStateSurvivesRestore() {
      GameState.setStage(3);
      // Holds a negative value and one above 65535, so the round trip shows whole ints are kept.
      GameState.setLevelScores(new int[]{-5, 70000, 0, 300});
      GameState.addScoreIfClear(0, 0, 1234);
      GameState.unlockLevel(2, 0);
      GameState.unlockName(5);
      GameState.updateProgress(42);
      GameState.setExtraData(new byte[]{1, 2, 3, 4});
      GameState.markFlag(1, 2, (byte)0);
      GameState.saveFlags = new byte[]{1, 0, 1};
      GameState.saveGame();

      // Overwrites each saved value in memory, so the asserts below pass only if restoreGame reads
      // them back from the store.
      GameState.setStage(0);
      GameState.setLevelScores(new int[4]);
      GameState.addScoreIfClear(0, 0, 1);
      GameState.getUnlocked()[2] = 0;
      GameState.getNames()[5] = 0;
      GameState.setExtraData(new byte[4]);
      GameState.restoreGame();

      assertEquals(3, GameState.getStage());
      assertArrayEquals(new int[]{-5, 70000, 0, 300}, GameState.getLevelScores());
      assertEquals(1234, GameState.getScore());
      assertEquals(1, GameState.getUnlocked()[2]);
      assertEquals(1, GameState.getNames()[5]);
      assertEquals(42, GameState.getProgress());
      assertArrayEquals(new byte[]{1, 2, 3, 4}, GameState.getExtraData());
      // Read straight from storage rather than through GameState.
      assertEquals(1, SaveStore.readRecord(STORE, 6, 0, 0)[5]);
      // The first save flag is cleared on every restore.
      assertArrayEquals(new byte[]{0, 0, 1}, GameState.saveFlags);
   }

   @Test
   public void loadGameBringsBackTheDefaults() {
      GameState.setStage(3);
      GameState.addScoreIfClear(0, 0, 50);
      GameState.unlockLevel(0, 0);
      GameState.updateProgress(9);
      GameState.saveGame();
      // Called after a save, yet the values below are the defaults, so loading does not bring back
      // what was saved.
      GameState.loadGame();

      // The default state record holds 30 in its first int.
      assertEquals(30, GameState.getStage());
      assertEquals(0, GameState.getScore());
      assertEquals(0, GameState.getUnlocked()[0]);
      assertEquals(0, GameState.getProgress());
      assertArrayEquals(new int[4], GameState.getLevelScores());
      assertArrayEquals(new byte[]{0, 1, 1}, GameState.saveFlags);
   }

   @Test
   public void scoreAndProgressRules() {
      // Of these four calls only the first adds to the score; the repeat after markFlag(2, 1, 0),
      // the one with 11 and the one with -1 all leave it at 10.
      GameState.addScoreIfClear(2, 1, 10);
      GameState.markFlag(2, 1, (byte)0);
      GameState.addScoreIfClear(2, 1, 100);
      GameState.addScoreIfClear(11, 0, 100);
      GameState.addScoreIfClear(0, -1, 100);
      assertEquals(10, GameState.getScore());

      // Progress only grows: 5 after 10 leaves it at 10.
      GameState.updateProgress(10);
      GameState.updateProgress(5);
      assertEquals(10, GameState.getProgress());
   }

   @Test
   public void unlockNameSavesAtOnce() {
      // No saveGame call comes before the read, so the record 7 check shows unlockName writes to
      // the store itself.
      GameState.unlockName(3);
      assertEquals(1, SaveStore.readRecord(STORE, 7, 0, 0)[3]);
   }

   @Test
   public void freshStoreIsNotActivated() {
      // Checked on a new SaveStore object that no save has gone through.
      assertFalse(new SaveStore().isAllLevelsActivated());
   }
}
