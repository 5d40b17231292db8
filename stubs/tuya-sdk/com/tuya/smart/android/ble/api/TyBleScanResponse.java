// Stand-in for the cloud SDK (not served): TyBleScanResponse, written from its callers.
package com.tuya.smart.android.ble.api;

public interface TyBleScanResponse {
    void onResult(ScanDeviceBean scanDeviceBean);
}
