// Stand-in for the cloud SDK (not served): NetworkUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class NetworkUtil implements java.io.Serializable {
    public static boolean isNetworkAvailable(Object arg0) { return false; }
    public static boolean networkAvailable(Object arg0) { return false; }
}
