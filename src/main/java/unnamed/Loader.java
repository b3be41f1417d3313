package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Measures the device's default font into Fonts.
 */
public final class Loader {
   public static void load() {
      Font font = Font.getDefaultFont();
      Fonts.fontSize = font.charWidth('中');
      Fonts.lineHeight = font.getHeight();
   }
}
