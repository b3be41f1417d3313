package unnamed;

/**
 * Placeholder for screen 3, whose code is not part of this source: a blank screen.
 */
public final class ScreenThree extends Screen {
   public ScreenThree(GameState gameState) {
      super(gameState);
   }
}
