// Stand-in for the cloud SDK (not served): ITuyaBlueMeshActivatorListener, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBlueMeshActivatorListener {
    void onError(String mac, String errorCode, String errorMsg);
    void onFinish();
    void onSuccess(String mac, DeviceBean deviceBean);
}
