package cn.calvito.leiot.sdk.ble.scan;

import androidx.annotation.NonNull;

import cn.calvito.leiot.data.ble.ScanResult;

import java.util.List;

/**
 * Receives what a scan started with ScanManager hears.
 */
public abstract class ScanCallback2 {
    public void onScanResult(int callbackType, @NonNull ScanResult result) {
    }

    public void onBatchScanResults(@NonNull List<ScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
