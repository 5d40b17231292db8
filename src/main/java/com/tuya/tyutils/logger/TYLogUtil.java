package com.tuya.tyutils.logger;

/**
 * Static log facade of the utils; calls go to the logger set by setLogger.
 */
public class TYLogUtil {

    private static ILogger sLogger = new DefaultLogger();

    public static void setLogger(ILogger logger) {
        if (logger != null) {
            sLogger = logger;
        }
    }

    public static void d(String tag, String msg) {
        sLogger.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        sLogger.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        sLogger.e(tag, msg);
    }
}
