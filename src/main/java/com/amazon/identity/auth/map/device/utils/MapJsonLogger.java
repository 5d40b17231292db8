package com.amazon.identity.auth.map.device.utils;

import android.util.Log;

/**
 * The sign-in library's log: every line goes to logcat under its tag; details that may hold a
 * token are left out.
 */
public final class MapJsonLogger {
    private MapJsonLogger() {
    }

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** The message only: the detail may hold a token and stays out of the log. */
    public static void logWithDetail(String tag, String message, String detail) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** The public part only; the sensitive detail stays out of the log. */
    public static void logSensitive(String tag, String message, String sensitiveDetail) {
        Log.i(tag, message);
    }
}
