package com.tuya.smart.panel.ota.api;

import android.content.Context;

import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

/** Firmware upgrade of a single Bluetooth device: the firmware is downloaded, checked and sent. */
public interface IBleOtaUseCase extends IBleDeviceController {
    boolean checkFirmwareFile(String path, BLEUpgradeBean upgradeInfo);

    void downloadFirmware(Context context, String url, long size, OnFirmwareDownloadListener listener);

    void getBleUpgradeInfo(ITuyaDataCallback<List<BLEUpgradeBean>> callback);

    void onDestroy();

    void setBleDeviceController(IBleDeviceController bleDeviceController);

    void startUpgrade(String deviceId, int protocol, String version, String filePath, OnBleUpgradeListener listener);
}
