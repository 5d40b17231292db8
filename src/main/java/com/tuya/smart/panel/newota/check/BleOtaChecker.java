/*
 * Starts an automatic firmware check for a single-BLE device only when four conditions hold: the
 * device is in the plugin's device cache, the context is a live Activity, a BLE OTA service is
 * registered, and the device is not shared. The check itself is delegated to the presenter
 * obtained from that service. The result callback and night-theme flag passed to autoCheck are not
 * used here.
 */
package com.tuya.smart.panel.newota.check;

import android.app.Activity;
import android.content.Context;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.ota.api.BleOtaService;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;
import com.tuya.smart.panel.ota.api.IOTACheckResult;
import com.tuya.smart.sdk.bean.DeviceBean;

public class BleOtaChecker implements IOtaChecker {
    private static final String TAG = "BleOtaChecker";

    /**
     * Looks the BLE OTA service up by interface name in the micro-service registry. Returns null
     * when no such service is registered, which autoCheck treats as a reason to skip the check.
     */
    private IFirmwareUpgrade getBleFirmwareUpgrade(Context mContext, String mDevId) {
        IFirmwareUpgrade iFirmwareUpgrade = null;
        BleOtaService service = (BleOtaService) MicroServiceManager.getInstance().findServiceByInterface(BleOtaService.class.getName());
        if (service != null) {
            iFirmwareUpgrade = (IFirmwareUpgrade) service.getFirmwareUpgradeBlePresenter(mContext, mDevId);
        }
        return iFirmwareUpgrade;
    }

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        DeviceBean deviceBean = plugin.getDevListCacheManager().getDev(devId);
        return deviceBean;
    }

    /**
     * True only for an Activity that is neither finishing nor destroyed. An Application or Service
     * context yields false, so no check runs.
     */
    private boolean isActivityActive(Context mContext) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device missing from the cache counts as not shared.
     */
    private boolean isSharedDevice(String mDevId) {
        DeviceBean deviceBean = getDeviceBean(mDevId);
        if (deviceBean == null) {
            return false;
        }
        return deviceBean.getIsShare();
    }

    @Override
    public void autoCheck(Context context, String devId, IOTACheckResult iResultCallback, boolean isNightTheme) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }

        if (!isActivityActive(context)) {
            return;
        }

        IFirmwareUpgrade bleOtaPresenter = getBleFirmwareUpgrade(context, devId);
        if (bleOtaPresenter != null) {
            // 分享设备
            if (isSharedDevice(devId)) {
                return;
            }
            L.v(TAG, "single ble, autoCheck.");
            bleOtaPresenter.autoCheck();
        }
    }
}
