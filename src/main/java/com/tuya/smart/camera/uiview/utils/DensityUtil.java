package com.tuya.smart.camera.uiview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The scale between the camera's picture grid (1920 x 1080) and the picture as the phone shows it:
 * the whole screen's width, at 16:9.
 */
public class DensityUtil {

    public static float getScaleX() {
        return 1920f / Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScaleY() {
        return 1080f / (Resources.getSystem().getDisplayMetrics().widthPixels * 9f / 16f);
    }

    /** The whole screen's area {width, height} (a pad's panel in landscape fills it); null without a context. */
    public static int[] getAreaSize(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Density-independent pixels to the screen's pixels. */
    public static int dip2px(int dp) {
        return com.tuya.smart.camera.utils.chaos.DensityUtil.dip2px(dp);
    }
}
