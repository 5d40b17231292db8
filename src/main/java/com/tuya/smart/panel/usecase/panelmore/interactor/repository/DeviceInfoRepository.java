package com.tuya.smart.panel.usecase.panelmore.interactor.repository;

import java.io.File;

/** Where a device's own picture goes: uploaded, then set as the device's icon. */
public interface DeviceInfoRepository {
    interface UploadDeviceImgCallback {
        void onUploadSuccess(String deviceImgUrl);

        void onUploadFailure();
    }

    void uploadDeviceImg(String devId, String devName, File file, UploadDeviceImgCallback uploadDeviceImgCallback);
}
