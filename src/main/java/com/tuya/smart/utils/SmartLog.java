/*
 * Static logging front that forwards debug, error, info, verbose and warning messages to L, but
 * only while a process-wide switch is on. The switch starts on and is changed by setLogSwitcher;
 * each level method silently drops the call when the tag or the message is null, before it checks
 * the switch.
 */
package com.tuya.smart.utils;

import com.tuya.smart.android.common.utils.L;

@Deprecated
public final class SmartLog {

    /**
     * Read on every call, so changing it affects all later logging from any caller.
     */
    private static boolean isLogOn = true;

    public static void d(String tagName, String msg) {
        if (tagName == null || msg == null) {
            return;
        }
        if (isLogOn) {
            L.d(tagName, msg);
        }
    }

    public static void e(String tagName, String msg) {
        if (tagName == null || msg == null) {
            return;
        }
        if (isLogOn) {
            L.e(tagName, msg);
        }
    }

    public static boolean getLogStatus() {
        return isLogOn;
    }

    public static void i(String tagName, String msg) {
        if (tagName == null || msg == null) {
            return;
        }
        if (isLogOn) {
            L.i(tagName, msg);
        }
    }

    public static void setLogSwitcher(boolean isLogSwitcher) {
        isLogOn = isLogSwitcher;
    }

    public static void v(String tagName, String msg) {
        if (tagName == null || msg == null) {
            return;
        }
        if (isLogOn) {
            L.v(tagName, msg);
        }
    }

    public static void w(String tagName, String msg) {
        if (tagName == null || msg == null) {
            return;
        }
        if (isLogOn) {
            L.w(tagName, msg);
        }
    }
}
