package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen. Each step does nothing unless a screen overrides it.
 */
public abstract class Screen {
   protected GameState gameState;
   protected MainCanvas host;

   public Screen(GameState gameState) {
      this.gameState = gameState;
      this.host = gameState.getCanvas();
   }

   public void init() {
   }

   public void show() {
   }

   public void update() {
   }

   public void handleKey(int keyCode) {
   }

   public void release() {
   }

   public void paint(Graphics graphics) {
      Layout.drawBackground(graphics, 0);
   }
}
