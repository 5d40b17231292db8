/*
 * Keeps one lazily created manager that looks up the TyBlueScanService implementation once and
 * turns each start request into a list of ScanType values for that service. Overloads that take a
 * timerPeriod pass it to the service's three-argument startBlueScan, and the others use the
 * two-argument form. Stopping goes through the same service, with the callback used to start.
 */
package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.api.service.MicroServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TyBlueScanDeviceManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static TyBlueScanDeviceManager mInstance;
    private TyBlueScanService tyBlueScanService;

    private TyBlueScanDeviceManager() {
        // The service is resolved only here, and every scan method reuses this reference.
        tyBlueScanService =  (TyBlueScanService) MicroServiceManager.getInstance().findServiceByInterface(
                TyBlueScanService.class.getName());
    }
    public static TyBlueScanDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (TyBlueScanDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new TyBlueScanDeviceManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Requests SINGLE, SIG_MESH, MESH and TY_BEACON without a timer period.
     */
    public void startAllTypeScan(OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        scanTypeList.add(ScanType.SIG_MESH);
        scanTypeList.add(ScanType.MESH);
        scanTypeList.add(ScanType.TY_BEACON);
        tyBlueScanService.startBlueScan(scanTypeList, onScanCallback);
    }

    public void startAllTypeScan(long timerPeriod,OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        scanTypeList.add(ScanType.SIG_MESH);
        scanTypeList.add(ScanType.MESH);
        scanTypeList.add(ScanType.TY_BEACON);
        // Only this overload adds SINGLE_QR; startFilterQRTypeScan sends the same list without
        // this entry.
        scanTypeList.add(ScanType.SINGLE_QR);
        tyBlueScanService.startBlueScan(scanTypeList, timerPeriod,onScanCallback);
    }


    public void startBLEWIFIScan(OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        tyBlueScanService.startBlueScan(scanTypeList, onScanCallback);
    }

    public void startDIYTypeScan(OnScanCallback onScanCallback,ScanType... types) {
        // With no types given, the call returns before reaching the service, so the callback is
        // never invoked.
        if(types.length==0){
            return;
        }
        tyBlueScanService.startBlueScan(Arrays.asList(types), onScanCallback);
    }

    public void startDIYTypeScan(long timerPeriod, OnScanCallback onScanCallback,ScanType... types) {
        if(types.length==0){
            return;
        }
        tyBlueScanService.startBlueScan(Arrays.asList(types),timerPeriod, onScanCallback);
    }

    public void startBLEWIFIScan(long timerPeriod,OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        tyBlueScanService.startBlueScan(scanTypeList,timerPeriod, onScanCallback);
    }

    public void startFilterQRTypeScan(long timerPeriod, OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        scanTypeList.add(ScanType.SIG_MESH);
        scanTypeList.add(ScanType.MESH);
        scanTypeList.add(ScanType.TY_BEACON);
        tyBlueScanService.startBlueScan(scanTypeList,timerPeriod, onScanCallback);
    }

    public void stopBlueScan(OnScanCallback onScanCallback) {
        tyBlueScanService.stopBlueScan(onScanCallback);
    }
}
