package com.tuya.smart.rnplugin.tyrctmusicmanager;

import android.graphics.Color;

/** Turns the microphone's spectrum into the music's strength, and a strength into a light colour. */
public class MusicUtils {

    /**
     * The music's strength: the mean magnitude of the spectrum's lower half (the upper half of a
     * real signal's spectrum mirrors it), without the constant part at 0; 0 for no spectrum.
     */
    public static int parseMusicData(int[] spectrum) {
        int half = spectrum.length / 2;
        if (half < 2) {
            return 0;
        }
        long total = 0;
        for (int i = 1; i < half; i++) {
            total += spectrum[i];
        }
        return (int) (total / (half - 1));
    }

    /**
     * The colour of a strength: the hue turns with the strength and the brightness grows with it
     * (at least 100 of 1000); returns red, green, blue, hue, brightness.
     */
    public static int[] getColor(int musicData) {
        int hue = (musicData * 7) % 360;
        int brightness = Math.min(1000, 100 + musicData);
        int rgb = Color.HSVToColor(new float[]{hue, 1f, brightness / 1000f});
        return new int[]{Color.red(rgb), Color.green(rgb), Color.blue(rgb), hue, brightness};
    }
}
