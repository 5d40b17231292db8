// Stand-in for the cloud SDK (not served): TuyaBleScanResponse, written from its callers.
package com.tuya.smart.android.ble.api;

public class TuyaBleScanResponse implements TyBleScanResponse, java.io.Serializable {
    public void onResult(ScanDeviceBean deviceBean) {}
    public void onScanStart() {}
    public void onScanStop(String reason) {}
}
