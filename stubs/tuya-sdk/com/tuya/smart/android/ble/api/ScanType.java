// Stand-in for the cloud SDK (not served): ScanType, written from its callers.
package com.tuya.smart.android.ble.api;

public class ScanType {
    public static final String MESH = "MESH";
    public static final String SIG_MESH = "SIG_MESH";
    public static final String SINGLE = "SINGLE";
    public static final String SINGLE_QR = "SINGLE_QR";
    public static final String TY_BEACON = "TY_BEACON";
}
