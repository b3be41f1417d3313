package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: holds the current screen and runs the frame loop that updates and paints it.
 */
public final class MainCanvas extends Canvas implements Runnable {
   private GameState gameState;
   private Screen current;
   // A switch asked for by switchTo, carried out on the frame thread; 0 when none is pending.
   private volatile int loadingId;
   private volatile int screenId;

   public MainCanvas() {
      this.setFullScreenMode(true);
      Layout.width = this.getWidth();
      Layout.height = this.getHeight();
      this.gameState = new GameState(this);
   }

   public final void switchTo(int loadingId, int screenId) {
      this.loadingId = loadingId;
      this.screenId = screenId;
   }

   protected final void paint(Graphics graphics) {
      if (this.current != null) {
         this.current.paint(graphics);
      }
   }

   protected final void keyPressed(int keyCode) {
      if (this.current != null) {
         this.current.handleKey(keyCode);
      }
   }

   public final void run() {
      while(true) {
         if (this.screenId != 0) {
            this.changeScreen();
         }

         this.current.update();
         this.repaint();
         this.serviceRepaints();

         try {
            Thread.sleep(80L);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   // The loading screen stays current while the target loads, then the target replaces it.
   private void changeScreen() {
      Screen loading = this.gameState.getScreen(this.loadingId);
      Screen target = this.gameState.getScreen(this.screenId);
      this.screenId = 0;
      if (this.current != null) {
         this.current.release();
      }

      loading.init();
      loading.show();
      this.current = loading;
      this.repaint();
      this.serviceRepaints();
      target.init();
      target.show();
      this.current = target;
   }
}
