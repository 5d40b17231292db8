/*
 * Gives a short haptic pulse of VIBRATE_TIME milliseconds through the system vibrator, which is
 * fetched from the application context on first use and cached in a static field. Any exception
 * from the lookup or the vibrate call is swallowed.
 */
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.os.Vibrator;

import com.tuya.smart.api.MicroContext;

public final class VibrateUtil {
    private static final int VIBRATE_TIME = 50;

    private VibrateUtil() {
    }

    private static Vibrator vibrator;

    private static void init() {
        if (vibrator == null)
            vibrator = (Vibrator) MicroContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Does not vibrate when the vibrator service is unavailable or the device reports no vibrator.
     */
    public static void shake() {
        try {
            init();
            if (vibrator == null) {
                return;
            }

            if (vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_TIME);
            }
        } catch (Exception ignore) {

        }
    }
}
