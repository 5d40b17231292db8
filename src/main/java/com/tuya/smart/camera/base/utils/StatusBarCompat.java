package com.tuya.smart.camera.base.utils;

import android.app.Activity;
import android.os.Build;

/** The camera screens' status bar colour. */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
