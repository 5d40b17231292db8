package com.tuya.smart.panel.ota.api;

import android.content.Context;

import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

/** Firmware upgrade of a mesh device: its upgrade info, the download and the upgrade over the mesh. */
public interface IMeshOtaUseCase {
    void downloadFirmware(Context context, String url, long size, OnFirmwareDownloadListener listener);

    void getUpgradeInfo(ITuyaDataCallback<List<UpgradeInfoBean>> callback);

    void onDestroy();

    void startOta(BLEUpgradeBean bleUpgradeBean, String packagePath, MeshUpgradeListener meshUpgradeListener);
}
