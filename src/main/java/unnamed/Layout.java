package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The screen size, set once by MainCanvas.
 */
public final class Layout {
   public static int width;
   public static int height;

   public static void drawBackground(Graphics graphics, int colour) {
      graphics.setColor(colour);
      graphics.fillRect(0, 0, width, height);
   }
}
