package cn.calvito.leiot.sdk.utils;

import android.util.Log;

/**
 * The BLE SDK's log, under one tag.
 */
public class LeLogUtil {
    private static final String TAG = "leiot";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
