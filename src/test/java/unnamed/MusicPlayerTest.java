/*
 * Checks in the running emulator that music follows the game: the title's track, the story's track
 * after its show, pause and resume through the MIDlet lifecycle, and a one-shot resource that
 * plays to its end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Name order runs musicFollowsTheGame before playResourcePlaysOnce replaces the player.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MusicPlayerTest {
   @BeforeClass
   public static void boot() {
      Emulator.boot();
   }

   @Test
   public void musicFollowsTheGame() throws Exception {
      Player title = Emulator.player();
      Emulator.assertPlaying(title);
      assertEquals("main", Emulator.field(MusicPlayer.class, "currentTrack", null));

      // Calls show on screen 9 directly, without switching to it; the asserts expect track bg5 in
      // a new player.
      Emulator.screen().gameState.getScreen(9).show();
      assertEquals("bg5", Emulator.field(MusicPlayer.class, "currentTrack", null));
      Player story = Emulator.player();
      assertNotSame(title, story);
      Emulator.assertPlaying(story);

      // After pauseApp the story player must be prefetched rather than closed, so startApp can set
      // the same player playing again.
      MIDletBridge.getMIDletAccess().pauseApp();
      assertEquals(Player.PREFETCHED, story.getState());
      MIDletBridge.getMIDletAccess().startApp();
      Emulator.assertPlaying(story);
   }

   @Test
   public void playResourcePlaysOnce() {
      MusicPlayer.getInstance().playResource("/mid/bg5.mid", "audio/midi");
      Player sound = Emulator.player();
      Emulator.assertPlaying(sound);
      // A looping player would never close.
      Emulator.waitFor(() -> sound.getState() == Player.CLOSED);
   }
}
