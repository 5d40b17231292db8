/*
 * Static logging front end for the statistics module. Messages pass only while the debug flag is
 * on, and they go to whatever Log the current API provider returns.
 */
package com.tuya.smart.statsdk.utils;

import com.tuya.smart.statsdk.AnalysisManager;

public class LogUtils {

    private static final String TAG = "TuyaStat-";
    /**
     * Off by default. It is static, so setDebug switches it for every caller at once.
     */
    private static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log logProvider = getLog();
            if (null != logProvider) {
                // Prefixes the tag, so tag Upload is logged as TuyaStat-Upload.
                logProvider.d(TAG + tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log logProvider = getLog();
            if (null != logProvider) {
                logProvider.e(TAG + tag, msg);
            }
        }
    }

    private static Log getLog() {
        // Fetched afresh for each message, and a null result drops the message without any error.
        return AnalysisManager.getApiProvider().getLog();
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log logProvider = getLog();
            if (null != logProvider) {
                logProvider.i(TAG + tag, msg);
            }
        }
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String tag, String msg) {
        if (isDebug()) {
            Log logProvider = getLog();
            if (null != logProvider) {
                logProvider.v(tag, msg);
            }
        }
    }

}
