package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.MqttIPCGWCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base of a camera station's models: the station's device and its data points (mMQTTGWCamera,
 * none for an unknown station). The station's online state goes to the handler as 2097 (a
 * Boolean), a change of its name as 2070.
 */
public abstract class BaseStationModel extends BaseModel implements CameraNotifyEvent {
    protected final String mDevId;
    protected DeviceBean mDeviceBean;
    protected MqttIPCGWCameraDeviceManager mMQTTGWCamera;

    public BaseStationModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean != null) {
            mMQTTGWCamera = new MqttIPCGWCameraDeviceManager(devId, this);
        }
    }

    public String getDevId() {
        return mDevId;
    }

    public boolean isShare() {
        return mDeviceBean != null && mDeviceBean.getIsShare();
    }

    public boolean inOnline() {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        return bean != null && bean.getIsOnline();
    }

    public String getDeviceName() {
        return mDeviceBean == null ? "" : mDeviceBean.getName();
    }

    public abstract boolean isConnect();

    public abstract boolean isInitCamera();

    /** A data point of the station was reported (by its code). */
    public void onDeviceDpUpdate(String code) {
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notification) {
        if (mHandler == null) {
            return;
        }
        if (notification.getAction() == CameraNotifyModel.ACTION.DEVICE_STATUS) {
            mHandler.sendMessage(mHandler.obtainMessage(2097, notification.getObj()));
        } else if (notification.getAction() == CameraNotifyModel.ACTION.DEVICE_UPDATE) {
            DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
            if (bean != null) {
                mDeviceBean = bean;
            }
            mHandler.sendEmptyMessage(2070);
        }
    }

    @Override
    public void onDestroy() {
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.onDestroy();
        }
    }
}
