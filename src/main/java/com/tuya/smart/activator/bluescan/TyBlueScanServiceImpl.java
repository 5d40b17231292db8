package com.tuya.smart.activator.bluescan;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanService;
import com.tuya.smart.activator.bluescan.utils.BlueScanCallbackOperator;
import com.tuya.smart.android.ble.api.ScanType;

import java.util.List;

/** The Bluetooth scan (service table: TyBlueScanService): one BlueScanManager a scan's callback. */
public class TyBlueScanServiceImpl extends TyBlueScanService {
    @Override
    public void startBlueScan(List<ScanType> types, OnScanCallback callback) {
        startBlueScan(types, BlueScanManager.DEFAULT_TIMEOUT, callback);
    }

    @Override
    public void startBlueScan(List<ScanType> types, long timerPeriod, OnScanCallback callback) {
        BlueScanCallbackOperator.INSTANCE.getScanManagerInstance(callback).startBlueScan(types, timerPeriod, callback);
    }

    @Override
    public void stopBlueScan(OnScanCallback callback) {
        BlueScanCallbackOperator.INSTANCE.clearScanManagerInstance(callback);
    }
}
