/*
 * Runs the story screen in the emulator once to its end and once skipped with key -7, checking the
 * save it leaves behind, and checks that text wrapping keeps every character within the width.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class StoryScreenTest {
   @BeforeClass
   public static void boot() {
      Emulator.boot();
   }

   @Test
   public void storyRunsToScreenSevenOrIsSkipped() {
      // Puts 1, 1, 1 into record 9 so that the 0, 1, 1 read later can only come from the story's
      // own save.
      SaveStore.writeRecord("mapInforJunHun3War", 9, new byte[]{1, 1, 1});
      Emulator.switchTo(ScreenFour.class, 4);
      Emulator.display().keyPressed(-5);
      Emulator.waitFor(() -> Emulator.screen() instanceof LoadingScreen);
      Emulator.waitFor(() -> Emulator.screen() instanceof StoryScreen);
      Emulator.waitFor(() -> Emulator.screen() instanceof ScreenSeven);
      // Left alone, the story clears the first save flag and saves it.
      assertArrayEquals(new byte[]{0, 1, 1}, SaveStore.readRecord("mapInforJunHun3War", 9, 0, 0));

      // On this second run saveFlags[0] is already 0, so the skip prompt shows and key -7 leads to
      // screen 7 before the story ends.
      Emulator.switchTo(ScreenFour.class, 4);
      Emulator.display().keyPressed(-5);
      Emulator.waitFor(() -> Emulator.screen() instanceof StoryScreen);
      Emulator.display().keyPressed(-7);
      Emulator.waitFor(() -> Emulator.screen() instanceof ScreenSeven);
   }

   @Test
   public void wrappedLinesFitTheTextAreaAndKeepEveryCharacter() {
      String text = "第二次世界大战期间，1941年12月8日，日本海空军突然袭击珍珠港……";
      // 220 is the story's text area width on a 240-wide screen, 240 - 2 * 10.
      String[] lines = Resources.wrapText(text, Fonts.fontSize, 220);
      StringBuffer joined = new StringBuffer();

      for(int i = 0; i < lines.length; ++i) {
         // Each line must be non-empty and, at fontSize per character, at most 220 wide.
         assertTrue(lines[i].length() > 0 && lines[i].length() * Fonts.fontSize <= 220);
         joined.append(lines[i]);
      }

      assertEquals(text, joined.toString());
   }
}
