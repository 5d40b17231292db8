package com.tuya.smart.camera.cloud.purchase;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.bean.DeviceBean;

/** The cameras' cloud storage purchase (written from CameraCloudPurchaseServiceImpl): opens a camera's purchase page. */
public abstract class AbsCameraCloudPurchaseService extends MicroService {

    /** Hears why the purchase page could not be opened. */
    public abstract static class AbsCloudCallback {
        public abstract void onError(String errorCode, String errorMessage);
    }

    public abstract void buyCloudStorage(Context context, DeviceBean deviceBean, String homeId, AbsCloudCallback callback);

    public abstract void destroy();
}
