package com.tuya.smart.scene.base.utils;

import android.content.Context;

import com.tuya.tyutils.network.NetworkUtils;

/**
 * The phone's network state as the scene bundle asks for it.
 */
public final class NetUtils {

    private NetUtils() {
    }

    /** Whether the system has a connected network (Wi-Fi or mobile). */
    public static boolean isNetSystemUsable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
