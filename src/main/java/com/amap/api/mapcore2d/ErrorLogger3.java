package com.amap.api.mapcore2d;

/**
 * The request and storage code's name for the error log (see ErrorReporter).
 */
public final class ErrorLogger3 {
    private ErrorLogger3() {
    }

    public static void logError(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }
}
