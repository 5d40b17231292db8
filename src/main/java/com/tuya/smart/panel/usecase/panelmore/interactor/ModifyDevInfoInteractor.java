package com.tuya.smart.panel.usecase.panelmore.interactor;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

/** Changes a device's picture, and tells or resets whether its icon is the product's default. */
public interface ModifyDevInfoInteractor {
    interface ModifyDeviceImgCallback {
        void onModifyDeviceImgSuccess(String deviceImgUrl);

        void onModifyDeviceImgFailure();
    }

    void modifyDeviceImg(String devId, String imgName, File img, ModifyDeviceImgCallback modifyDeviceImgCallback);

    void isDefaultIcon(String devId, ITuyaDataCallback<Boolean> callback);

    void resetDefaultIcon(String devId, ITuyaDataCallback<String> callback);
}
