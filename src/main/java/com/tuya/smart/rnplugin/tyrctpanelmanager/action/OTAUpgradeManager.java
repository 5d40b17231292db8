/*
 * Starts firmware-update checks for a panel's device and tears down the objects those checks hold.
 * upgrade takes one of two paths: non-link devices go to the OTA check service from the registry,
 * while link devices use a BLE upgrade presenter from BLEBusiness. That presenter is cached in
 * mFirmwareUpgradePresenter and reused until onPause clears it. Every public method catches any
 * Throwable and ignores it, so failures never reach the caller.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.action;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;
import com.tuya.smart.panel.ota.service.AbsOTACheckService;
import com.tuya.smart.sdk.bean.DeviceBean;

public class OTAUpgradeManager {

    /**
     * Created lazily by upgrade, and only on the link-device path. onPause destroys it and drops
     * the reference. onDestroy destroys it but keeps the reference.
     */
    private IFirmwareUpgrade mFirmwareUpgradePresenter;

    public void onDestroy() {
        try {
            if (mFirmwareUpgradePresenter != null) {
                mFirmwareUpgradePresenter.onDestroy();
            }
            AbsOTACheckService mAbsOTACheckService = (AbsOTACheckService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsOTACheckService.class.getName());
            if (mAbsOTACheckService != null) {
                mAbsOTACheckService.onDestroy();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Releases only the BLE presenter and sets the field to null, so the next link-device upgrade
     * builds a fresh presenter. The OTA check service is left untouched.
     */
    public void onPause() {
        try {
            if (mFirmwareUpgradePresenter != null) {
                mFirmwareUpgradePresenter.onDestroy();
                mFirmwareUpgradePresenter = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns silently when the device is not in the local cache or the activity is finishing or
     * destroyed. mNoCheck matters only on the link-device path: when it is true, the presenter is
     * still created and cached, but autoCheck is skipped.
     */
    public void upgrade(Activity activity, String devId, boolean isLinkDevice, boolean mNoCheck) {
        try {
            DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
            if (deviceBean == null || activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (!isLinkDevice) {
                AbsOTACheckService mAbsOTACheckService = (AbsOTACheckService) MicroServiceManager.getInstance()
                        .findServiceByInterface(AbsOTACheckService.class.getName());
                if (mAbsOTACheckService != null) {
                    mAbsOTACheckService.autoCheck(activity, devId);
                }
            } else {
                if (mFirmwareUpgradePresenter == null) {
                    mFirmwareUpgradePresenter = BLEBusiness.INSTANCE.getBleFirmwareUpgrade(activity, devId);
                }
                if (!mNoCheck && mFirmwareUpgradePresenter != null) {
                    mFirmwareUpgradePresenter.autoCheck();
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Applies the same guards as upgrade, but always goes through the OTA check service and never
     * creates a BLE presenter.
     */
    public void upgradeMeshDevice(Activity activity, String devId) {
        try {
            DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
            if (deviceBean == null || activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            AbsOTACheckService mAbsOTACheckService = (AbsOTACheckService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsOTACheckService.class.getName());
            if (mAbsOTACheckService != null) {
                mAbsOTACheckService.autoCheck(activity, devId);
            }
        } catch (Throwable t) {
        }
    }
}
