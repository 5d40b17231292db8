package com.tuya.smart.family.base.utils;

import android.content.res.Resources;

/** Size conversions on the device's display density. */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
