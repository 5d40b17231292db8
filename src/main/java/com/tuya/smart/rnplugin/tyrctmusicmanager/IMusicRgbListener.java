package com.tuya.smart.rnplugin.tyrctmusicmanager;

/**
 * Told the light colour the music heard now gives: red, green and blue (0 to 255), its hue (0 to
 * 359) and brightness (0 to 1000), the sound's level in decibels and the music's strength / 10.
 */
public interface IMusicRgbListener {
    void onMusicRgbChange(int red, int green, int blue, int hue, int brightness, int decibel, int level);
}
