package com.brivono;

import android.util.Log;

/**
 * The location SDK's error log: each error goes to logcat with the class and method it came from.
 */
public final class ErrorLogger {
    static final String TAG = "AMapLocation";

    private ErrorLogger() {
    }

    public static void log(Throwable error, String className, String methodName) {
        Log.e(TAG, className + "." + methodName, error);
    }

    public static void logError(Throwable error, String className, String methodName) {
        log(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        log(error, className, methodName);
    }
}
