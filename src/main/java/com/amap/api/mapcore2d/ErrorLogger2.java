package com.amap.api.mapcore2d;

/**
 * The location code's name for the error log (see ErrorReporter); it also keeps the device's
 * IMEI and IMSI once read, so they are read only once.
 */
public final class ErrorLogger2 {
    public static String imei;
    public static String imsi;

    private ErrorLogger2() {
    }

    public static void logError(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void report(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }
}
