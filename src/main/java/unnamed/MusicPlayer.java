/*
 * Plays MIDI music from /mid/<track>.mid through one static Player held by a lazily created
 * singleton. playTrack switches the track and prepares a looping player without starting it; start
 * or resume then begins playback. resume rebuilds the player from currentTrack on each call.
 * stopPlayer closes and drops the player, so any later playback creates a fresh one. failed
 * records whether the last player creation threw; while it is set, resume does nothing and start
 * only marks the music as playing.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener {
   private boolean failed;
   private static Player player = null;
   private static MusicPlayer instance = null;
   private static String currentTrack = "main";
   /**
    * Tracks whether music should be on; resume restarts sound only while it is true, and pause
    * clears it.
    */
   public boolean playing = false;
   /**
    * Set to -1 by playTrack, which makes ensurePlayer give rebuilt players an endless loop; before
    * that, rebuilt players keep their default loop count.
    */
   private int loopEnabled = 1;
   private int volume = 100;
   /**
    * Collects short codes for the paths taken: "ge" after a failed rebuild, "nl" when start has to
    * rebuild, "tn" when start runs after a failure.
    */
   public static String log = "";
   private String playerState;

   /**
    * Prepares the first player without starting it; an error sets failed, so start and resume
    * leave the player alone.
    */
   private MusicPlayer(String track) {
      try {
         this.failed = false;
         player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + track + ".mid"), "audio/midi");
         player.realize();
         player.setLoopCount(-1);
         ((VolumeControl)player.getControl("VolumeControl")).setLevel(this.volume);
      } catch (Exception e) {
         this.failed = true;
      }
   }

   public final void playTrack(String track, int loopCount) {
      try {
         this.failed = false;
         currentTrack = track;
         // The old player is closed first, so its music stops even if the new track fails to load.
         stopPlayer();
         player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + currentTrack + ".mid"), "audio/midi");
         this.loopEnabled = -1;
         player.realize();
         player.setLoopCount(-1);
         ((VolumeControl)player.getControl("VolumeControl")).setLevel(this.volume);
      } catch (Exception e) {
         this.failed = true;
      }

   }

   /**
    * stopPlayer normally leaves player null, so this builds a new player for currentTrack; the old
    * player is returned unchanged only if stop or close threw.
    */
   private Player ensurePlayer() {
      stopPlayer();
      if (player == null) {
         try {
            player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + currentTrack + ".mid"), "audio/midi");
            player.realize();
            if (this.loopEnabled == -1) {
               player.setLoopCount(-1);
            }

            ((VolumeControl)player.getControl("VolumeControl")).setLevel(this.volume);
         } catch (Exception e) {
            this.failed = true;
            log += "ge";
            Logger.log("L122:" + e.toString());
         }
      }

      return player;
   }

   public static MusicPlayer getInstance() {
      if (instance == null) {
         // The first call builds the player for "main", because currentTrack can only change
         // through an instance.
         instance = new MusicPlayer(currentTrack);
      }

      return instance;
   }

   public final void resume() {
      if (!this.failed) {
         // Runs only after start has set playing; the track is reloaded, so it restarts from its
         // beginning.
         if (this.playing) {
            stopPlayer();
            if (player == null) {
               player = this.ensurePlayer();
            }

            try {
               player.realize();
               // The two 200 ms sleeps block the calling thread for about 400 ms in total.
               Thread.sleep(200L);
               player.prefetch();
               Thread.sleep(200L);
               player.start();
            } catch (Exception e) {
            }

         }
      }
   }

   public static void stopPlayer() {
      // Errors are swallowed; player is cleared only when both stop and close succeed.
      if (player != null) {
         try {
            player.stop();
            player.close();
            player = null;
         } catch (Exception e) {
         }
      }

   }

   public final void start() {
      if (!this.failed) {
         try {
            // A player that already exists, such as one prepared by playTrack, is started as it
            // is. Otherwise a new player is built and this object is registered for its events,
            // which playerUpdate receives.
            if (player != null) {
               player.start();
               this.playing = true;
            } else {
               log += "nl";
               player = this.ensurePlayer();
               player.realize();
               player.addPlayerListener(this);
               player.start();
               this.playing = true;
            }
         } catch (Exception e) {
            Logger.log("te" + e.toString());
         }
      } else {
         // After a failed creation, playing is still set, although no sound plays.
         this.playing = true;
         log += "tn";
      }
   }

   public final void pause() {
      if (player != null) {
         try {
            player.stop();
            this.playing = false;
         } catch (Exception e) {
         }
      }

   }

   /**
    * Plays a resource once in place of the music. currentTrack is left unchanged, so a later
    * resume or ensurePlayer goes back to the music track.
    */
   public final void playResource(String path, String contentType) {
      try {
         stopPlayer();
         if (player == null) {
            player = Manager.createPlayer(this.getClass().getResourceAsStream(path), contentType);
            Logger.log("pn");
            player.realize();
            player.setLoopCount(1);
            ((VolumeControl)player.getControl("VolumeControl")).setLevel(this.volume);
         }

         player.start();
      } catch (Exception e) {
         e.printStackTrace();
         Logger.log("pe" + e.toString());
      }

   }

   /**
    * Only the latest event name is kept; nothing here acts on it.
    */
   public final void playerUpdate(Player source, String event, Object eventData) {
      System.out.println("Player state value:" + event);
      this.playerState = event;
      Logger.log("音乐状态：" + this.playerState);
   }
}
