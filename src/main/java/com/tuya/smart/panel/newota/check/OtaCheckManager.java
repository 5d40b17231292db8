/*
 * Chooses the OTA checker for a device from its cached DeviceBean. Single-BLE devices get
 * BleOtaChecker, isMiveRen or blue-mesh devices get MeshOtaChecker, and all others get
 * WifiOtaChecker. A device absent from the cache, or a missing device plugin, yields null, so
 * callers must null-check the result.
 */
package com.tuya.smart.panel.newota.check;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

public class OtaCheckManager {
    public static final String TAG = "OtaCheckManager";

    /**
     * Holder class initialised on the first getInstance call, giving one lazily created instance
     * without explicit locking.
     */
    private static class Singleton {
        private static final OtaCheckManager instance = new OtaCheckManager();
    }

    public static OtaCheckManager getInstance() {
        return Singleton.instance;
    }

    private OtaCheckManager() {
    }

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        DeviceBean deviceBean = plugin.getDevListCacheManager().getDev(devId);
        return deviceBean;
    }

    public IOtaChecker obtainOtaChecker(String devId) {
        IOtaChecker otaChecker = null;
        DeviceBean dev = getDeviceBean(devId);
        if (dev == null) {
            return null;
        }
        // The order matters: a device flagged single-BLE gets the BLE checker even if it also
        // reports mesh flags.
        if (dev.isSingleBle()) {
            L.i(TAG, "Single ble upgrade checker.");
            otaChecker = new BleOtaChecker();
        } else if (dev.isMiveRen() || dev.isBlueMesh()) {
            L.i(TAG, "Mesh upgrade checker.");
            otaChecker = new MeshOtaChecker();
        } else {
            L.i(TAG, "Wifi upgrade checker.");
            otaChecker = new WifiOtaChecker();
        }
        return otaChecker;
    }
}
