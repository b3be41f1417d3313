/*
 * Draws the title background and a prompt image whose opacity pulses, and switches screens when
 * key code -5 arrives. Images are loaded in init and dropped in release. Each paint advances the
 * pulse and rebuilds the faded prompt image, so the pulse speed follows the repaint rate.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen extends Screen {
   private Image pressImage = null;
   private Image backImage = null;
   private int alpha = 0;
   /**
    * Alpha moves by 15 per frame, so a sweep from 0 to 255 takes 17 frames.
    */
   private int alphaStep = 15;

   public TitleScreen(GameState gameState) {
      super(gameState);
   }

   public final void init() {
      this.backImage = loadImage("/main/mainback.png");
      this.pressImage = loadImage("/main/press.png");
   }

   public final void paint(Graphics graphics) {
      if (this.backImage != null) {
         graphics.drawImage(this.backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      } else {
         graphics.setColor(0);
         // Without a background image, paint fills 240x320 with black instead.
         graphics.fillRect(0, 0, 240, 320);
      }

      // pulse the prompt's alpha back and forth between 0 and 255
      this.alpha += this.alphaStep;
      if (this.alpha < 0) {
         this.alpha = 0;
         this.alphaStep = -this.alphaStep;
      }

      // At 255 with step 15 the next frame reaches 270, is clamped to 255, and the step turns to
      // -15.
      if (this.alpha > 255) {
         this.alpha = 255;
         this.alphaStep = -this.alphaStep;
      }

      Image image = this.pressImage;
      // Keeps each pixel's RGB and caps its alpha at the current level, so pixels that are already
      // transparent stay transparent.
      int width = image.getWidth();
      int height = image.getHeight();
      int[] pixels = new int[width * height];
      image.getRGB(pixels, 0, width, 0, 0, width, height);

      for(int i = 0; i < pixels.length; ++i) {
         // A pixel 0x80FF0000 at alpha 60 becomes 0x3CFF0000, while at alpha 200 it keeps its own
         // 0x80.
         pixels[i] = Math.min(pixels[i] >>> 24, this.alpha) << 24 | pixels[i] & 16777215;
      }

      Image faded = Image.createRGBImage(pixels, width, height, true);
      // The subtraction happens before the shift, so x = (240 - width) / 2 centers the prompt on a
      // 240-wide screen; a width of 100 gives 70. Anchor 0 means top-left.
      graphics.drawImage(faded, 240 - faded.getWidth() >> 1, 80, 0);
   }

   public final void update() {
   }

   private static Image loadImage(String path) {
      Image image = null;

      try {
         // Returns null when the file cannot be read; the error is only printed.
         image = Image.createImage(path);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return image;
   }

   public final void handleKey(int keyCode) {
      if (keyCode == -5) {
         // Only key code -5 has an effect; every other key is ignored.
         this.gameState.getCanvas().switchTo(1, 4);
      }

   }

   public final void release() {
      this.backImage = null;
      this.pressImage = null;
      super.release();
      System.gc();
   }
}
