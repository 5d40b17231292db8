// Stand-in for the cloud SDK (not served): PhoneUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class PhoneUtil implements java.io.Serializable {
    public static String getDeviceID(Object arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getRandomId1() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getRandomId2() { return null; }
}
