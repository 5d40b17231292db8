package com.tuya.smart.camera.utils.chaos;

import android.content.res.Resources;

/** Density-independent pixels to the screen's pixels. */
public class DensityUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
