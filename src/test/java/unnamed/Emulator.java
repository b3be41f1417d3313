/*
 * Gives tests access to the canvas, the current screen and the music player of the one running
 * game. Private fields are read and written by reflection. waitFor polls a condition every 5 ms
 * and fails the test once 30 seconds pass, and boot, switchTo and assertPlaying all wait through
 * it, so every helper shares that limit.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the real GameMidlet in MicroEmulator, once per test JVM, and reads the game's state.
 */
final class Emulator {
   /**
    * Set before Headless.main runs, so later calls never start a second emulator, even if the
    * first boot fails.
    */
   private static boolean booted;

   static synchronized void boot() {
      if (!booted) {
         booted = true;
         // The record store is kept in memory rather than on disk, and the 240x320 size is the one
         // the tests' size checks and StoryScreen's 320-high layout expect.
         Headless.main(new String[]{"--rms", "memory", "--resizableDevice", "240", "320", "--appclassloader", "system", "unnamed.GameMidlet"});
         // Boot returns only once the MIDlet is up, its canvas is on the display and the frame
         // thread has made a first screen current.
         waitFor(() -> MIDletBridge.getMIDletAccess() != null && display().getCurrent() instanceof MainCanvas && screen() != null);
      }
   }

   static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess().getDisplayAccess();
   }

   static MainCanvas canvas() {
      return (MainCanvas)display().getCurrent();
   }

   static Screen screen() {
      // Reads the canvas's private current field, which is null until the first screen switch has
      // run.
      return (Screen)field(MainCanvas.class, "current", canvas());
   }

   static Player player() {
      // The field is static, so the owner passed is null.
      return (Player)field(MusicPlayer.class, "player", null);
   }

   static Object field(Class<?> type, String name, Object owner) {
      try {
         return access(type, name).get(owner);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   static void set(Class<?> type, String name, Object owner, Object value) {
      try {
         access(type, name).set(owner, value);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   private static Field access(Class<?> type, String name) throws NoSuchFieldException {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field;
   }

   static void waitFor(BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 30000;
      while(!condition.getAsBoolean()) {
         // Fails the test with "timed out" if 30 seconds pass before the condition holds.
         assertTrue("timed out", System.currentTimeMillis() < end);

         try {
            Thread.sleep(5L);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   static void switchTo(Class<?> screenType, int id) {
      // Uses loading screen 1, as the game does, then waits until the frame thread has made a
      // screen of the given class current.
      canvas().switchTo(1, id);
      waitFor(() -> screenType.isInstance(screen()));
   }

   // Waits until the player's media time moves on, that is, until it really plays.
   static void assertPlaying(Player player) {
      long start = player.getMediaTime();
      waitFor(() -> player.getMediaTime() != start);
   }
}
