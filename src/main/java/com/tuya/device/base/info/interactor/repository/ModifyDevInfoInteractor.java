package com.tuya.device.base.info.interactor.repository;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

/**
 * Operations for changing a device image and its default-icon state; results arrive through
 * callbacks, not return values.
 */
public interface ModifyDevInfoInteractor {
    /**
     * interface for modify device image callback
     */
    interface ModifyDeviceImgCallback {
        /**
         * Receives the URL of the uploaded image, not a local path.
         */
        void onModifyDeviceImgSuccess(String deviceImgUrl);

        void onModifyDeviceImgFailure();
    }

    /**
     * 修改设备头像
     *
     * @param devId
     * @param imgName
     * @param img
     */
    void modifyDeviceImg(String devId, String imgName, File img, ModifyDeviceImgCallback modifyDeviceImgCallback);

    /**
     * 判断icon 是否为默认 icon
     * @param devId
     * @param callback
     */
    void isDefaultIcon(String devId, ITuyaDataCallback<Boolean> callback);

    /**
     * 重置默认icon
     * @param devId
     * @param callback
     */
    void resetDefaultIcon(String devId, ITuyaDataCallback<String> callback);

}
