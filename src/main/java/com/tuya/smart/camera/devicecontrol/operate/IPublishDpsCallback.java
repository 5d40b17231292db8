package com.tuya.smart.camera.devicecontrol.operate;

/**
 * The result of a data point write to a camera.
 */
public interface IPublishDpsCallback {
    void onPublishDpsSuccess();

    void onPublishDpsFail(String errorCode, String errorMsg);
}
