/*
 * Plays the story text as a paged fade over a picture. On each page the lines brighten one after
 * another through a gray ramp and turn white when done; then the whole page fades back down.
 * update steps this state machine (mode 1 fades in, mode 0 fades out) through currentLine,
 * colorIndex and page, and paint draws from the same fields, so init must run before either. After
 * the last page, update clears save flag 0, saves and calls host.switchTo(1, 7); while that flag
 * is 0, the skip prompt is drawn and key -7 makes the same switch.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoryScreen extends Screen {
   private Image textImage;
   private static int topOffset;
   private String[] lines;
   /**
    * Text starts at x 10 and y topOffset + 121: 141 on a 320-high screen, 126 otherwise.
    */
   private final int[] textPos = new int[]{10, topOffset + 116 + 5};
   /**
    * Leaves 10 pixels on each side and 25 below the text; on a 320-high screen the area is 320 -
    * 141 - 25 = 154 pixels tall.
    */
   private final int[] textArea = new int[]{Layout.width - 2 * this.textPos[0], Layout.height - this.textPos[1] - 25};
   private int mode = 1;
   /**
    * Twelve grays starting at black, each 0x111111 brighter, up to 0xBBBBBB; a line steps through
    * all of them, one per update, before it is drawn white.
    */
   private int[] colors = new int[]{0, 1118481, 2236962, 3355443, 4473924, 5592405, 6710886, 7829367, 8947848, 10066329, 11184810, 12303291};
   private int currentLine;
   private int page;
   private int colorIndex;
   private int visibleLines;
   private int linesPerPage;

   static {
      // A static initializer runs before any instance field initializer, so textPos already sees
      // the final topOffset.
      if (Layout.height == 320) {
         topOffset = 20;
      } else {
         topOffset = 5;
      }

      Loader.load();
   }

   public final void init() {
      this.mode = 1;
      this.colorIndex = 0;
      this.currentLine = 0;
      this.page = 0;
      this.lines = Resources.wrapText("第二次世界大战期间，日本帝国主义为了争夺远东殖民地，独霸亚洲，发动太平洋战争。1941年12月8日，日本海空军突然袭击珍珠港，美国太平洋舰队遭受重大损失。8日，美、英对日宣战，11日，德、意对美宣战，太平洋战争爆发。日本帝国主义在不到半年内，侵占了香港、马来西亚、菲律宾、关岛、新加坡、缅甸、印度尼西亚等地，处于暂时的军事优势……", Fonts.fontSize, this.textArea[0]);
      // The number of whole line heights that fit in the text area; 154 pixels with a 16-pixel
      // line, for example, gives 9.
      this.linesPerPage = this.textArea[1] / Fonts.lineHeight;
      // The smaller of a full page and the lines still left. For 20 lines at 9 per page this gives
      // 9, 9, then 2, and 20 - 27 = -7 on the fourth page, which update treats as the end.
      this.visibleLines = this.linesPerPage < this.lines.length - this.page * this.linesPerPage ? this.linesPerPage : this.lines.length - this.page * this.linesPerPage;
   }

   public final void handleKey(int keyCode) {
      // Skipping leads to the same switch that update makes after the last page.
      if (GameState.saveFlags[0] == 0 && keyCode == -7) {
         this.host.switchTo(1, 7);
      }

   }

   public final void paint(Graphics graphics) {
      Layout.drawBackground(graphics, 0);
      graphics.drawImage(this.textImage, Layout.width / 2, topOffset, Graphics.TOP | Graphics.HCENTER);
      if (this.mode == 1) {
         // fade in the current line; earlier lines are already white
         for(int i = 0; i < this.visibleLines; ++i) {
            if (i < this.currentLine) {
               graphics.setColor(16777215);
               graphics.drawString(this.lines[i + this.page * this.linesPerPage], this.textPos[0], this.textPos[1] + i * Fonts.lineHeight, Graphics.TOP | Graphics.LEFT);
            } else if (i == this.currentLine) {
               graphics.setColor(this.colors[this.colorIndex]);
               graphics.drawString(this.lines[i + this.page * this.linesPerPage], this.textPos[0], this.textPos[1] + i * Fonts.lineHeight, Graphics.TOP | Graphics.LEFT);
            }
         }
      } else if (this.colorIndex != 0) {
         // fade out the whole page
         for(int i = 0; i < this.visibleLines; ++i) {
            graphics.setColor(this.colors[this.colorIndex]);
            graphics.drawString(this.lines[i + this.page * this.linesPerPage], this.textPos[0], this.textPos[1] + i * Fonts.lineHeight, Graphics.TOP | Graphics.LEFT);
         }
      }

      if (GameState.saveFlags[0] == 0) {
         graphics.setColor(16447632);
         // The prompt sits in the bottom right corner, 3 pixels from the right edge.
         graphics.drawString("跳过", Layout.width - 3, Layout.height, Graphics.BOTTOM | Graphics.RIGHT);
      }

   }

   public final void show() {
      // Loads the picture and starts the story music, calling loadingScreen.prepare between steps;
      // any exception is swallowed, which leaves textImage null if loading failed.
      LoadingScreen loadingScreen = this.gameState.getLoadingScreen();

      try {
         loadingScreen.prepare();
         this.textImage = Resources.loadImage("/cg.png");
         loadingScreen.prepare();
         // playTrack only prepares the new track; resume then starts it, but only if music was
         // already marked as playing.
         MusicPlayer.getInstance().playTrack("bg5", -1);
         if (MusicPlayer.getInstance().playing) {
            MusicPlayer.getInstance().resume();
         }

         loadingScreen.prepare();
         loadingScreen.prepare();
         loadingScreen.prepare();
      } catch (Exception e) {
      }
   }

   public final void update() {
      if (this.mode == 1) {
         // The <= lets currentLine run one past the last visible line, so the finished page stays
         // fully shown for twelve more updates before it fades out.
         if (this.currentLine <= this.visibleLines) {
            ++this.colorIndex;
            if (this.colorIndex >= this.colors.length) {
               this.colorIndex = 0;
               ++this.currentLine;
            }
         } else {
            this.mode = 0;
            // The fade-out starts at the brightest gray and counts down; at index 0 paint draws
            // nothing.
            this.colorIndex = this.colors.length - 1;
         }
      } else {
         --this.colorIndex;
         // Once the index drops below zero, the next page begins its fade-in from its first line.
         if (this.colorIndex < 0) {
            this.mode = 1;
            this.currentLine = 0;
            ++this.page;
            this.visibleLines = this.linesPerPage < this.lines.length - this.page * this.linesPerPage ? this.linesPerPage : this.lines.length - this.page * this.linesPerPage;
            this.colorIndex = 0;
            // all pages shown: mark as seen, save and move on
            if (this.visibleLines <= 0) {
               GameState.saveFlags[0] = 0;
               GameState.saveGame();
               this.host.switchTo(1, 7);
            }
         }
      }

   }

   public final void release() {
      // After release, init must run again before paint or update, since both read lines.
      this.textImage = null;
      this.lines = null;
   }

   public final int getType() {
      return 5;
   }

   public StoryScreen(GameState gameState) {
      super(gameState);
   }
}
