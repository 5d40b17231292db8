package com.tuya.smart.ipc.cloud.panel.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.middleware.cloud.CloudCamera;

import java.nio.ByteBuffer;

/**
 * Base of the cloud storage panel's model (written from CameraCloudModel): the camera's device, the player of its
 * cloud recordings (mCloudCamera, none for an unknown camera), whether the panel is in front (isFont), the camera's
 * P2P type, and what the cloud's purchase page is told about the camera.
 */
public abstract class BaseCloudModel extends BaseMqttModel implements OnP2PCameraListener {
    protected CloudCamera mCloudCamera;
    protected boolean isFont;
    protected int sdkProvider;

    public BaseCloudModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mDeviceBean != null) {
            mCloudCamera = TuyaIPCSdk.getCloud().createCloudCamera();
            Integer provider = TuyaIPCSdk.getCameraInstance().getP2PType(devId);
            sdkProvider = provider == null ? 0 : provider;
        }
    }

    @Override
    public boolean isConnect() {
        return mCloudCamera != null;
    }

    @Override
    public boolean isInitCamera() {
        return mCloudCamera != null;
    }

    /** The camera's UUID, as the purchase page names its instance. */
    protected String getUUID() {
        return mDeviceBean == null ? null : mDeviceBean.getUuid();
    }

    /** The device id the purchase page is given. */
    protected String getDevIdForCloudUrl() {
        return mDevId;
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }

    @Override
    public void receiveFrameDataForMediaCodec(int sessionId, byte[] frameData, int frameSize, int frameType, byte[] extraData, boolean keyFrame, int channel) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int keyFrame, long timestamp, long progress, long duration, Object camera) {
    }
}
