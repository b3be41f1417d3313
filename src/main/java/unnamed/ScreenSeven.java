package unnamed;

/**
 * Placeholder for screen 7, whose code is not part of this source: a blank screen.
 */
public final class ScreenSeven extends Screen {
   public ScreenSeven(GameState gameState) {
      super(gameState);
   }
}
