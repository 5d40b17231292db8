// Stand-in for the cloud SDK (not served): the SDK's app key and last known location.
package com.tuya.smart.android.base;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

public class TuyaSmartSdk {
    private static String appkey = "local";
    private static String latitude = "";
    private static String longitude = "";

    public static String getAppkey() { return appkey; }

    public static EventBus getEventBus() { return TuyaSdk.getEventBus(); }

    public static String getLatitude() { return latitude; }

    public static String getLongitude() { return longitude; }

    public static void setLatAndLong(String lat, String lon) { latitude = lat; longitude = lon; }
}
