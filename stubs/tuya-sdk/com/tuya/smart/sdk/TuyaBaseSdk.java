// Stand-in for the cloud SDK (not served): TuyaBaseSdk, written from its callers.
package com.tuya.smart.sdk;

public class TuyaBaseSdk implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T getApplication() { return null; }
    public static boolean isForeignAccount() { return false; }
    public static void setLatAndLong(String lat, String lon) { com.tuya.smart.android.base.TuyaSmartSdk.setLatAndLong(lat, lon); }
}
