// Stand-in for the cloud SDK (not served): TYNetworkUtils, written from its callers: whether the
// phone has a network, asked of the system's connectivity service.
package com.tuya.smart.base.utils;

import android.app.Application;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.tyutils.network.NetworkUtils;

public final class TYNetworkUtils {
    private TYNetworkUtils() {}

    public static boolean isAvailable() {
        Application app = TuyaSdk.getApplication();
        return app != null && NetworkUtils.isNetworkAvailable(app);
    }

    public static boolean isConnected() {
        return isAvailable();
    }
}
