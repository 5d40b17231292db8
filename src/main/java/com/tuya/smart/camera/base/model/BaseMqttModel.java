package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base of a camera's models that work on its data points: the camera's device and its device
 * manager (mMQTTCamera, none for an unknown camera), whose events come to onEventMainThread.
 */
public abstract class BaseMqttModel extends BaseModel implements CameraNotifyEvent {
    protected final String mDevId;
    protected DeviceBean mDeviceBean;
    protected ITuyaMqttCameraDeviceManager mMQTTCamera;

    public BaseMqttModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean != null) {
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        }
    }

    public String getDevId() {
        return mDevId;
    }

    public String getDeviceName() {
        return mDeviceBean == null ? "" : mDeviceBean.getName();
    }

    public boolean inOnline() {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        return bean != null && bean.getIsOnline();
    }

    public abstract boolean isConnect();

    public abstract boolean isInitCamera();

    @Override
    public void onEventMainThread(CameraNotifyModel notification) {
        if (notification.getAction() == CameraNotifyModel.ACTION.DEVICE_UPDATE) {
            DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
            if (bean != null) {
                mDeviceBean = bean;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
    }
}
