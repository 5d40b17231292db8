package com.amap.api.mapcore2d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

/**
 * Clock and radio helpers of the location code.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Milliseconds since boot: intervals stay right when the wall clock is set. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /** The wall-clock time in milliseconds, for timestamps. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static Object getSystemService(Context context, String name) {
        return context == null ? null : context.getApplicationContext().getSystemService(name);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The connection's type (ConnectivityManager.TYPE_WIFI is 1), or -1 for none. */
    public static int getNetworkType(NetworkInfo info) {
        return info == null ? -1 : info.getType();
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifi = (WifiManager) getSystemService(context, Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    /** A BSSID names a real access point: not empty, not all zeros and not the "any" address. */
    public static boolean isValidBssid(String bssid) {
        return bssid != null && bssid.length() > 0 && !"00:00:00:00:00:00".equals(bssid)
                && !"02:00:00:00:00:00".equals(bssid) && !bssid.contains(" :");
    }
}
