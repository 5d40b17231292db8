/*
 * Process-wide singleton that runs a time-limited BLE-plus-Wi-Fi scan and collects each discovered
 * device once by UUID. startBleWifScan first empties the cache, then starts the scan only when
 * Bluetooth is supported and enabled and fine-location permission is granted. The callback fills
 * scanList, which getScanList and isHasScanned read. stopBlueScan stops a scan only if this
 * instance started one.
 */
package com.tuya.smart.activator.ui.body.manager;

import android.Manifest;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.utils.BluetoothUtils;
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TyBlueScanManager {

    /**
     * Used as a set of UUIDs already collected, with the UUID as both key and value.
     */
    private Map<String, String> scanCacheMap = new HashMap<>();
    private List<TyDiscoverDeviceData> scanList = new ArrayList<>();
    /**
     * 2 * 60 * 1000 = 120000 milliseconds, passed straight to startBLEWIFIScan.
     */
    private static final Long BLUE_SCAN_TIMEOUT = 2 * 60 * 1000L; // 2 minutes
    /**
     * Set only when a scan actually starts, so stopBlueScan skips the stop call when the Bluetooth
     * or permission checks failed.
     */
    private boolean isBlueStarting = false;
    private synchronized void clearCache() {
        scanCacheMap.clear();
        scanList.clear();
    }

    private OnScanCallback mOnScanCallback = new OnScanCallback() {
        @Override
        public void deviceFound(TyDiscoverDeviceData data) {
            // Zigbee sub-devices and single BLE devices are not collected
            if (!scanCacheMap.containsKey(data.getUuid()) && !data.getLocalDeviceType().equals(TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB)) {
                if (data.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.SINGLE_BLE){
                    return;
                }
                if (!scanCacheMap.containsKey(data.getUuid())){
                    scanCacheMap.put(data.getUuid(),data.getUuid());
                    scanList.add(data);
                }
            }
        }
    };

    /**
     * Returns the live list, not a copy, so it keeps growing while a scan runs and is emptied by
     * the next startBleWifScan.
     */
    public List<TyDiscoverDeviceData> getScanList(){
        return scanList;
    }

    public boolean isHasScanned(){
        return !scanList.isEmpty();
    }

    private static class SingletonClassInstance {
        private static final TyBlueScanManager instance = new TyBlueScanManager();
    }

    public static TyBlueScanManager getInstance() {
        return TyBlueScanManager.SingletonClassInstance.instance;
    }

    private TyBlueScanManager(){}

    public void startBleWifScan() {
        // Clearing comes before the checks, so a start that fails them still leaves an empty list
        // and isHasScanned false.
        clearCache();
        if (ActivatorContext.INSTANCE.isSupportBluetooth() && BluetoothUtils.isBluetoothEnabled() && PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            isBlueStarting = true;
            TyBlueScanDeviceManager.getInstance().startBLEWIFIScan(BLUE_SCAN_TIMEOUT, mOnScanCallback);
        }
    }

    public void stopBlueScan() {
        if (isBlueStarting) {
            isBlueStarting = false;
            TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback);
        }
    }

}
