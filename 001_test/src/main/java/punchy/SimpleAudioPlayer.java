/*
 * Plays one of three WAV resources from the sounds folder next to this class, each on a new Clip
 * from the default audio system, and returns without waiting for the sound to end. The public
 * methods only pick the file name. play opens the stream, hands its data to the clip, and
 * registers a listener that closes the clip once playback stops.
 */
package punchy;

import java.io.BufferedInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays the application's short sounds.
 */
public class SimpleAudioPlayer {

  private static Logger log = Logger.getLogger(SimpleAudioPlayer.class.getCanonicalName());

  /**
   * Plays the start sound.
   */
  public static void start() {
    play("start.wav");
  }

  /**
   * Plays the stop sound.
   */
  public static void stop() {
    play("stop.wav");
  }

  /**
   * Plays the error sound.
   */
  public static void error() {
    play("error.wav");
  }

  private static void play(String name) {
    try (AudioInputStream in = AudioSystem.getAudioInputStream(
        new BufferedInputStream(SimpleAudioPlayer.class.getResourceAsStream("sounds/" + name)))) {
      Clip clip = AudioSystem.getClip();
      // The listener is added before start so the STOP event at the end of playback is seen;
      // closing the clip there gives its line back.
      clip.addLineListener(event -> {
        if (event.getType() == LineEvent.Type.STOP) {
          clip.close();
        }
      });
      clip.open(in);
      clip.start();
    } catch (Exception ex) {
      // A failure at any step, such as a missing file under sounds/, is only logged, and the
      // caller goes on without sound.
      log.log(Level.WARNING, "Could not play " + name, ex);
    }
  }
}
