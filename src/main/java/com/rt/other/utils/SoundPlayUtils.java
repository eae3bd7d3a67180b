package com.rt.other.utils;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * Short feedback sounds. Sound 1 is the camera shutter, played by the system's MediaActionSound,
 * so no sound file has to ship with the app.
 */
public class SoundPlayUtils {
    private static MediaActionSound sound;

    public static void init(Context context) {
        if (sound == null) {
            sound = new MediaActionSound();
            sound.load(MediaActionSound.SHUTTER_CLICK);
        }
    }

    public static void play(int soundId) {
        if (sound != null && soundId == 1) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }
}
