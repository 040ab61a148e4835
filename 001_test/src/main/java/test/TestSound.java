/*
 * Calls the audio player's start, stop and error methods once each, in that order.
 */
package test;

import punchy.SimpleAudioPlayer;

public class TestSound {
    public static void main(String[] args) {
        SimpleAudioPlayer.start();
        SimpleAudioPlayer.stop();
        SimpleAudioPlayer.error();
    }
}
