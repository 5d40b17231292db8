package com.tuya.smart.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

/**
 * Fonts of the UI config, such as "16 bold": the size in dp and a Typeface style (bold, italic).
 */
public class TYFontUtils {

    /**
     * @return {size in dp, Typeface style}; {0, Typeface.NORMAL} for an empty value
     */
    public static int[] getFont(String font) {
        int[] result = {0, Typeface.NORMAL};
        if (TextUtils.isEmpty(font)) {
            return result;
        }
        for (String part : font.trim().toLowerCase().split("\\s+")) {
            if ("bold".equals(part)) {
                result[1] |= Typeface.BOLD;
            } else if ("italic".equals(part)) {
                result[1] |= Typeface.ITALIC;
            } else {
                try {
                    result[0] = Math.round(Float.parseFloat(part));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return result;
    }
}
