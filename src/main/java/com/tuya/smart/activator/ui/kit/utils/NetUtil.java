/*
 * Static Wi-Fi helpers: whether the active network is Wi-Fi, whether the Wi-Fi radio is off, and
 * opening the system Wi-Fi settings screen. A null context makes each check return false and makes
 * the settings call do nothing.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public final class NetUtil {

    private NetUtil() {
    }

    /**
     * 判断WIFI是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise only the network type is compared with
        // TYPE_WIFI.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断wifi是否关闭
     */
    public static boolean isWifiDisabled(Context context) {
        // Returning false here means "not disabled", so a null context cannot be told apart from
        // Wi-Fi being on.
        if (context == null)
            return false;
        // WifiManager is taken from the application context rather than the given one.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        return !wifiManager.isWifiEnabled();
    }

    /**
     * Delegates to useOtherWifi.
     */
    public static void jumpToWifiSettingPage(Context activity) {
        useOtherWifi(activity);
    }

    public static void useOtherWifi(Context context) {
        if (context == null) return;
        Intent go = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The activity is started only when some activity resolves the intent, so a device without
        // a Wi-Fi settings screen does nothing instead of throwing.
        if (go.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(go);
        } else {
            go = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (go.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(go);
            }
        }

    }

}
