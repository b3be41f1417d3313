package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Resources {
   // Cuts text into lines of width / fontSize characters, counting every character fontSize wide.
   public static String[] wrapText(String text, int fontSize, int width) {
      int perLine = width / fontSize;
      String[] lines = new String[(text.length() + perLine - 1) / perLine];

      for(int i = 0; i < lines.length; ++i) {
         lines[i] = text.substring(i * perLine, Math.min(text.length(), (i + 1) * perLine));
      }

      return lines;
   }

   public static Image loadImage(String path) throws IOException {
      return Image.createImage(path);
   }
}
