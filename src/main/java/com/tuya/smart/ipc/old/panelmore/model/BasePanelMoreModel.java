package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.IPCOTAManager;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base of the settings models: loads the camera's device and opens its device manager, which hands
 * the camera's events to the model; an unknown device closes the camera screens.
 */
public class BasePanelMoreModel extends BaseModel implements CameraNotifyEvent {
    protected DeviceBean mDeviceBean;
    protected ITuyaMqttCameraDeviceManager mMQTTCamera;
    protected IPCOTAManager mIPCOTAManager;
    /** Set when this screen removes the device itself, so that the removal does not close it. */
    protected boolean selfRemove;
    private final String mDevId;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        mIPCOTAManager = new IPCOTAManager(devId, this);
    }

    public String getUUID() {
        return mDeviceBean == null ? null : mDeviceBean.getUuid();
    }

    /** The device may have changed (renamed, shared) while the screen was away. */
    public void onResume() {
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
    }

    public void onPause() {
    }

    public String getDevId() {
        return mDevId;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        if (model.getAction() == CameraNotifyModel.ACTION.DEVICE_UPDATE) {
            mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        } else if (model.getAction() == CameraNotifyModel.ACTION.DEVICE_REMOVE && !selfRemove) {
            ActivityUtils.finishCamera();
        }
    }

    @Override
    public void onDestroy() {
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
    }
}
