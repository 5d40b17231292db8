package com.amap.api.mapcore2d;

/**
 * The dex loader's name for the error log (see ErrorReporter).
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }
}
