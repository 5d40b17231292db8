package com.tuya.smart.camera.utils;

import android.os.SystemClock;

/** Runs a click's action once however often it is tapped in a short time. */
public final class RXClickUtils {
    private static final long WINDOW = 1000;
    private static long lastClick = -WINDOW;

    private RXClickUtils() {
    }

    public interface IViewClick {
        void onClick();
    }

    public static void clickView(IViewClick click) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < WINDOW) {
            return;
        }
        lastClick = now;
        click.onClick();
    }
}
