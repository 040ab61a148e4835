/*
 * Plays the three sounds and collects the messages that the audio device's provider logs under its
 * logger name, to check that each clip was played and then closed. The handler is removed in
 * finally, so it does not outlive the test.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The three sounds, played on the stand-in audio device of stubs/.
 */
class SimpleAudioPlayerTest {

    @Test
    void startStopAndErrorSoundsPlayAndAreClosed() {
        List<String> played = new ArrayList<>();
        Logger device = Logger.getLogger("stubs.sound.StandInMixerProvider");
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                played.add(record.getMessage());
            }

            @Override public void flush() {
            }

            @Override public void close() {
            }
        };
        device.addHandler(handler);
        try {
            SimpleAudioPlayer.start();
            SimpleAudioPlayer.stop();
            SimpleAudioPlayer.error();
        } finally {
            device.removeHandler(handler);
        }
        // each clip is closed when it stops, so that it gives its line back
        assertEquals(6, played.size());
        assertEquals("Playing PCM_SIGNED 8000.0 Hz, 16 bit, mono, 2 bytes/frame, little-endian, 800 frames", played.get(4));
        // Three of the six records must be "Closed", one for each of the three calls.
        assertEquals(3, played.stream().filter("Closed"::equals).count());
    }
}
