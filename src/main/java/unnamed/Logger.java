/*
 * Writes one line of text to standard output, for logging.
 */
package unnamed;

public final class Logger {
   public static void log(String line) {
      System.out.println(line);
   }
}
