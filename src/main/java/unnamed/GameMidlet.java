package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: builds the canvas once, then opens on the title screen.
 */
public final class GameMidlet extends MIDlet {
   private MainCanvas canvas;

   public final void startApp() {
      if (this.canvas == null) {
         this.canvas = new MainCanvas();
         GameState.restoreGame();
         Display.getDisplay(this).setCurrent(this.canvas);
         this.canvas.switchTo(1, 10);
         new Thread(this.canvas).start();
      }

      MusicPlayer.getInstance().start();
   }

   public final void pauseApp() {
      MusicPlayer.getInstance().pause();
   }

   public final void destroyApp(boolean unconditional) {
   }
}
