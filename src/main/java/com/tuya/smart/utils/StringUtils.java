package com.tuya.smart.utils;

import android.content.Context;

/**
 * Text helpers of the bundles.
 */
public class StringUtils {

    /** Null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The string resource with its format arguments filled in. */
    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
