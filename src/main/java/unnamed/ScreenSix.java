package unnamed;

/**
 * Placeholder for screen 6, whose code is not part of this source: a blank screen.
 */
public final class ScreenSix extends Screen {
   public ScreenSix(GameState gameState) {
      super(gameState);
   }
}
