package unnamed;

/**
 * Placeholder for screen 4, whose code is not part of this source: a blank screen whose
 * fire key opens the story.
 */
public final class ScreenFour extends Screen {
   public ScreenFour(GameState gameState) {
      super(gameState);
   }

   // Fire opens the story screen.
   public final void handleKey(int keyCode) {
      if (keyCode == -5) {
         this.host.switchTo(1, 9);
      }
   }
}
