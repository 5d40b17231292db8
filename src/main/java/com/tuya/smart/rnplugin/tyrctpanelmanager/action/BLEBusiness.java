/*
 * Looks up a BLE firmware-upgrade presenter and a device's local BLE online status through the
 * service registry and the device core proxy. INSTANCE is a stateless enum singleton, so callers
 * such as the OTA manager share it without any setup.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.action;

import android.content.Context;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.ota.api.BleOtaService;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;

public enum BLEBusiness {

    INSTANCE;

    /**
     * Returns null when no BleOtaService is registered, so callers must check for null before
     * calling autoCheck or onDestroy on the result.
     */
    public IFirmwareUpgrade getBleFirmwareUpgrade(Context context, String deviceId) {
        BleOtaService service = (BleOtaService) MicroServiceManager.getInstance()
                .findServiceByInterface(BleOtaService.class.getName());
        return service != null ? (IFirmwareUpgrade) service.getFirmwareUpgradeBlePresenter(context, deviceId) : null;
    }

    public boolean queryBLEDevOnlineStatus(String devId) {
        return InnerDeviceCoreProxy.getBleManager().isBleLocalOnline(devId);
    }
}
