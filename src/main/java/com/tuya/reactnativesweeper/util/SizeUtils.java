package com.tuya.reactnativesweeper.util;

import android.content.Context;

/** Converts density-independent pixels to the screen's pixels. */
public class SizeUtils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
