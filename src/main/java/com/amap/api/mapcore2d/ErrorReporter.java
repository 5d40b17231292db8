package com.amap.api.mapcore2d;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's error log: each error is written to logcat with the class and method it came from,
 * and background reporting work runs on one shared single-thread executor.
 */
public final class ErrorReporter {
    static final String TAG = "AMapSDK";
    private static ExecutorService executor;

    private ErrorReporter() {
    }

    public static void report(Throwable error, String className, String methodName) {
        Log.e(TAG, className + "." + methodName, error);
    }

    public static void reportException(Throwable error, String className, String methodName) {
        report(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        report(error, className, methodName);
    }

    public static void reportError(Throwable error, String className, String methodName) {
        report(error, className, methodName);
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
