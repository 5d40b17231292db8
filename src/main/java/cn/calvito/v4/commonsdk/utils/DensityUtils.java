package cn.calvito.v4.commonsdk.utils;

import android.content.Context;

/**
 * dp to pixels at the screen's density.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
