package com.tuya.smart.camera.utils;

import android.app.Activity;

/**
 * The open camera screens, so that all of them can be closed at once (the camera is gone or its
 * firmware is being replaced): the bundles' one stack of camera screens
 * (com.syteno.stencil.utils.ActivityUtils).
 */
public class ActivityUtils {

    public static void attachActivity(Activity activity) {
        com.syteno.stencil.utils.ActivityUtils.attachActivity(activity);
    }

    public static void detachActivity(Activity activity) {
        com.syteno.stencil.utils.ActivityUtils.detachActivity(activity);
    }

    public static Activity getTopActivity() {
        return com.syteno.stencil.utils.ActivityUtils.getTopActivity();
    }

    public static void finishCamera() {
        com.syteno.stencil.utils.ActivityUtils.finishCamera();
    }
}
