package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shown while the next screen loads. Each prepare fills one more step of the bar.
 */
public final class LoadingScreen extends Screen {
   // StoryScreen.show, the longest load, takes five steps.
   private static final int STEPS = 5;
   private int step;

   public LoadingScreen(GameState gameState) {
      super(gameState);
   }

   public final void init() {
      this.step = 0;
   }

   public final void prepare() {
      ++this.step;
      this.host.repaint();
      this.host.serviceRepaints();
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      int barWidth = Layout.width - 40;
      graphics.setColor(16777215);
      graphics.drawRect(20, Layout.height / 2, barWidth, 8);
      graphics.fillRect(20, Layout.height / 2, barWidth * Math.min(this.step, STEPS) / STEPS, 8);
   }
}
