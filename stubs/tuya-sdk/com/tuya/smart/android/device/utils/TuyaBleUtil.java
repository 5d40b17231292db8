// Stand-in for the cloud SDK (not served): TuyaBleUtil, written from its callers.
package com.tuya.smart.android.device.utils;

public class TuyaBleUtil implements java.io.Serializable {
    public static boolean parseBleDeviceCapability(Object arg0, int arg1) { return false; }
}
