// Stand-in for the cloud SDK (not served): TyBleScanResponse, written from its callers.
package com.tuya.smart.android.ble.api;

public class TyBleScanResponse implements java.io.Serializable {
    public void onResult(ScanDeviceBean scanDeviceBean) {}
}
