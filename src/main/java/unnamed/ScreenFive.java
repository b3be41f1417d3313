package unnamed;

/**
 * Placeholder for screen 5, whose code is not part of this source: a blank screen.
 */
public final class ScreenFive extends Screen {
   public ScreenFive(GameState gameState) {
      super(gameState);
   }
}
