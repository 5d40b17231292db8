// Stand-in for the cloud SDK (not served): TuyaSmartNetWork, written from its callers.
package com.tuya.smart.android.network;

public class TuyaSmartNetWork implements java.io.Serializable {
    public static String mAppContext;
    public static String mAppId;
    public static String mAppVersion;
    public static String mSdkVersion;
    /** The application the SDK was started with. */
    public static android.content.Context getAppContext() { return com.tuya.smart.sdk.TuyaSdk.getApplication(); }
    /** The MQTT brokers' hosts: the local cloud has none. */
    public static String[] getMqttUrl() { return new String[0]; }
    @SuppressWarnings("unchecked")
    public static boolean getNewPanelSwitch() { return false; }
    private static okhttp3.OkHttpClient okHttpClient;
    /** A new client of its own, sharing the SDK client's connections and settings. */
    public static okhttp3.OkHttpClient newOkHttpClient() {
        return getOkHttpClient().newBuilder().build();
    }
    public static synchronized okhttp3.OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new okhttp3.OkHttpClient();
        return okHttpClient;
    }
    @SuppressWarnings("unchecked")
    public static String getRegion() { return null; }
    /** The API host: the local cloud answers in-process, so there is none. */
    public static String getServiceHostUrl() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getTtid() { return null; }
}
