/*
 * Doorbell panel model that, for one device, registers itself on the SDK event bus and with an
 * MQTT camera device manager, then reports the doorbell picture held by that manager through
 * resultSuccess with code 1001. The picture is read once at construction and again whenever a
 * DOOR_BELL_PICTURE notification arrives. sendDoorBellCall forwards a feedback mode to the device
 * when the manager supports it. onDestroy undoes both registrations and drops the manager.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DoorBellModel extends BaseModel implements IDoorBellModel, CameraNotifyEvent {

    private static final String TAG = "DoorBellModel";

    private ITuyaMqttCameraDeviceManager mMqttSmartCamera;

    private DeviceBean mDeviceBean;

    /**
     * With a null deviceBean nothing is registered and no picture is read. The manager then stays
     * null, so sendDoorBellCall only logs.
     */
    public DoorBellModel(Context context, SafeHandler mHandler, DeviceBean deviceBean) {
        super(context, mHandler);
        this.mDeviceBean = deviceBean;
        if (mDeviceBean != null) {
            TuyaSmartSdk.getEventBus().register(this);
            mMqttSmartCamera = new MqttIPCCameraDeviceManager(deviceBean.getDevId(), this);
            mMqttSmartCamera.registorTuyaDeviceListener();

            // Reads the picture the manager already holds as soon as the listener is registered.
            // Later changes arrive through onEventMainThread.
            getDoorBellPicture();
        }
    }

    /**
     * Unlike getDoorBellPicture, this reports error 1002 when the manager has no picture and does
     * not check for an empty string. The event argument is not read.
     */
    private void doorBellPictureEventDeal(CameraNotifyModel event) {
        Object bean = mMqttSmartCamera.getDoorBellPicture();
        if (bean != null)
            resultSuccess(1001, String.valueOf(bean));
        else
            resultError(1002, "door_bell_picture_error", "null");
    }

    private void getDoorBellPicture() {
        Object bean = mMqttSmartCamera.getDoorBellPicture();
        String doorBellPath = String.valueOf(bean);
        // String.valueOf(null) yields the non-empty text "null", so the bean null check is what
        // filters out a missing picture here. Nothing is sent when there is none.
        if (bean != null && !TextUtils.isEmpty(doorBellPath)) {
            resultSuccess(1001, doorBellPath);
        }
    }

    @Override
    public void onDestroy() {
        if (mDeviceBean != null) {
            TuyaSmartSdk.getEventBus().unregister(this);
            if (mMqttSmartCamera != null) {
                mMqttSmartCamera.unRegistorTuyaDeviceListener();
                mMqttSmartCamera = null;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        L.d(TAG, "CameraNotifyModel " + event.toString());
        // Only DOOR_BELL_PICTURE is handled. Any other action is logged above and then ignored.
        switch (event.getAction()) {
            case DOOR_BELL_PICTURE:
                doorBellPictureEventDeal(event);
                break;

            default:
                break;
        }
    }

    @Override
    public void sendDoorBellCall(DoorBellFeedbackMode mode) {
        // The send is skipped when the manager is null, as after onDestroy or with no device, or
        // when the device lacks feedback support. Only a log line records the skip.
        if (mMqttSmartCamera != null && mMqttSmartCamera.isSupportDoorBellFeedback()) {
            mMqttSmartCamera.setDoorBellFeedback(mode);
        } else {
            L.i(TAG, "sendDoorBellCall failed");
        }
    }
}
