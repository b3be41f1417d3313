package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameMidletTest {
   @Test
   public void startsOnTheTitleAndFireLoadsScreenFour() {
      Emulator.boot();
      Emulator.waitFor(() -> Emulator.screen() instanceof TitleScreen);
      MainCanvas canvas = Emulator.canvas();
      assertEquals(240, canvas.getWidth());
      assertEquals(320, canvas.getHeight());
      assertEquals(320, Layout.height);
      // The title paints its background image over the whole screen.
      Image frame = Image.createImage(240, 320);
      canvas.paint(frame.getGraphics());
      int[] pixel = new int[1];
      frame.getRGB(pixel, 0, 1, 239, 319, 1, 1);
      assertEquals(0x182848, pixel[0] & 0xFFFFFF);

      Screen title = Emulator.screen();
      LoadingScreen loading = title.gameState.getLoadingScreen();
      Emulator.set(LoadingScreen.class, "step", loading, 3);
      Emulator.display().keyPressed(-5);
      Emulator.waitFor(() -> Emulator.screen() instanceof ScreenFour);
      // The loading screen was set up on the way, and the title let go of its images.
      assertEquals(0, Emulator.field(LoadingScreen.class, "step", loading));
      assertNull(Emulator.field(TitleScreen.class, "backImage", title));
   }
}
