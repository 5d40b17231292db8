package com.tuya.smart.camera.base.utils;

/**
 * Values shared by the camera screens.
 */
public final class Constants {

    private static final int FULL_ELECTRIC = 100;

    private Constants() {
    }

    /** A battery reading as a percentage to show: readings outside 0 to 100 are held to the range. */
    public static int displayElectircValue(int electric) {
        return Math.max(0, Math.min(FULL_ELECTRIC, electric));
    }
}
