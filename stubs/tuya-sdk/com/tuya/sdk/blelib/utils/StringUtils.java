// Stand-in for the cloud SDK (not served): StringUtils, written from its callers.
package com.tuya.sdk.blelib.utils;

public class StringUtils {
    /** Whether a text is null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
