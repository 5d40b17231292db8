package com.tuya.smart.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours of the UI config: "#RRGGBB" or "#AARRGGBB"; an empty or unreadable value is 0 (none).
 */
public class TYColorUtils {

    public static int getColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
