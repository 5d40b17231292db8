package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.api.service.MicroService;

import java.util.List;

/** The service (in the service table) that scans for Bluetooth devices of the given kinds. */
public abstract class TyBlueScanService extends MicroService {
    public abstract void startBlueScan(List<ScanType> types, OnScanCallback callback);

    public abstract void startBlueScan(List<ScanType> types, long timerPeriod, OnScanCallback callback);

    public abstract void stopBlueScan(OnScanCallback callback);
}
