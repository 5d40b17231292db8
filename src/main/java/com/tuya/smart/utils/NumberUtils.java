package com.tuya.smart.utils;

/** Number helpers of the bundles. */
public class NumberUtils {

    /** Whether the text is a decimal number (an optional sign, digits, an optional fraction). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[-+]?\\d+(\\.\\d+)?");
    }
}
