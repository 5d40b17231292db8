// Stand-in for the cloud SDK (not served): ScanType, written from its callers.
package com.tuya.smart.android.ble.api;

public enum ScanType {
    NORMAL, MESH, SIG_MESH, SINGLE, SINGLE_QR, TY_BEACON;

}
