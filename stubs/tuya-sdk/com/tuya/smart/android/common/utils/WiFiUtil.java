// Stand-in for the cloud SDK (not served): WiFiUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import android.net.wifi.WifiManager;

public class WiFiUtil implements java.io.Serializable {
    public static String getCurrentSSID(Object arg0) { return null; }
    public static WifiManager getWifiManager(Object arg0) { return null; }
}
