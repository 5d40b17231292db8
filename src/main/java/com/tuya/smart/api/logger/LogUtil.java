package com.tuya.smart.api.logger;

/**
 * Static log facade of the framework; every call goes to the logger set by setLogger.
 */
public class LogUtil {

    private static ILogger sLogger = new DefaultLogger();

    public static void setLogger(ILogger logger) {
        if (logger != null) {
            sLogger = logger;
        }
    }

    public static void d(String tag, String msg) {
        sLogger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        sLogger.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        sLogger.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        sLogger.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        sLogger.e(tag, msg, tr);
    }
}
