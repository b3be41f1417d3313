package unnamed;

/**
 * Text metrics of the device's default font, measured by Loader.
 */
public final class Fonts {
   // The width of one Chinese character.
   public static int fontSize;
   public static int lineHeight;
}
