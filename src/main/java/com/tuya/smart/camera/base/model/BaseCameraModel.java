package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.CameraStatusBean;
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;

/**
 * Base of the camera panels' models: beside the camera's data points (BaseMqttModel), its P2P
 * session (mSyteNoCamera), one per camera, kept in TuyaCameraObjectManager so that the panel and
 * the screens it opens share it.
 */
public class BaseCameraModel extends BaseMqttModel {
    protected ISyteNoCameraP2P<Object> mSyteNoCamera;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mDeviceBean != null) {
            CameraStatusBean status = TuyaCameraObjectManager.getInstance().getCameraObject(devId);
            if (status != null && status.getCameraP2P() != null) {
                mSyteNoCamera = status.getCameraP2P();
            } else {
                mSyteNoCamera = TuyaIPCSdk.getCameraInstance().createCameraP2P(devId);
                TuyaCameraObjectManager.getInstance().put(devId, mSyteNoCamera);
            }
        }
    }

    @Override
    public boolean isInitCamera() {
        return mSyteNoCamera != null;
    }

    /** Whether the camera's P2P session is connected. */
    @Override
    public boolean isConnect() {
        return mSyteNoCamera != null && mSyteNoCamera.isConnecting();
    }
}
