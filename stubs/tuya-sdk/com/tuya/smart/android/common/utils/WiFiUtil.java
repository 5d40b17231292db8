// Stand-in for the cloud SDK (not served): WiFiUtil, the phone's Wi-Fi manager and current network name.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiUtil {
    public static WifiManager getWifiManager(Object context) {
        return (WifiManager) ((Context) context).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The connected network's SSID without quotes, or "" when there is none. */
    public static String getCurrentSSID(Object context) {
        WifiManager wm = getWifiManager(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) return "";
        return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
