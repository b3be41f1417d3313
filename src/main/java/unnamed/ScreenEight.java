package unnamed;

/**
 * Placeholder for screen 8, whose code is not part of this source: a blank screen.
 */
public final class ScreenEight extends Screen {
   public ScreenEight(GameState gameState) {
      super(gameState);
   }
}
