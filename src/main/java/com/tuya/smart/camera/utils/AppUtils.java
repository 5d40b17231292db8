package com.tuya.smart.camera.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

/**
 * The application context for the camera code that has no screen at hand.
 */
public class AppUtils {
    public static Context getContext() {
        return MicroContext.getApplication();
    }
}
