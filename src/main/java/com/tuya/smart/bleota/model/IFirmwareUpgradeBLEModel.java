package com.tuya.smart.bleota.model;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;

/**
 * A BLE device's firmware upgrade: its upgrade information, the firmware's download, and the use case that talks to
 * the device.
 */
public interface IFirmwareUpgradeBLEModel {
    IBleOtaUseCase obtainBleOtaUseCase();

    void bleFirmwareUpgradeCheck(String devId);

    void downloadUpgradePackage(BLEUpgradeBean bean);
}
