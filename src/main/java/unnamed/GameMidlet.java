package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: builds the canvas once, then opens on the title screen.
 */
public final class GameMidlet extends MIDlet {
   private CacheHolder cacheHolder;

   public final void startApp() {
      if (this.cacheHolder == null) {
         this.cacheHolder = new CacheHolder();
         GameState.restoreGame();
         Display.getDisplay(this).setCurrent(this.cacheHolder);
         this.cacheHolder.switchTo(1, 10);
         new Thread(this.cacheHolder).start();
      }

      MusicPlayer.getInstance().start();
   }

   public final void pauseApp() {
      MusicPlayer.getInstance().pause();
   }

   public final void destroyApp(boolean unconditional) {
   }
}
