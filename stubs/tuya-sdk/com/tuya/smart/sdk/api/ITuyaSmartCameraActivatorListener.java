// Stand-in for the cloud SDK (not served): ITuyaSmartCameraActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartCameraActivatorListener {
    void onActiveSuccess(DeviceBean devResp);
    void onError(String errorCode, String errorMsg);
    void onQRCodeSuccess(String qrcodeUrl);
}
