/*
 * Returns the default display's height in density-independent pixels, truncated toward zero. For
 * example, 1920 px at density 3.0 gives 640.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DimenUtils {
    public static int getH(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float heightPixels = (float)metrics.heightPixels;
        return (int)(heightPixels / metrics.density);
    }
}
