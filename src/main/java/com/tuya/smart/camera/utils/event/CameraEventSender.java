package com.tuya.smart.camera.utils.event;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts a camera event on the SDK's event bus, where the camera models (CameraNotifyEvent) hear it on the main
 * thread: a request or its success (status 1) or failure (status 2), tagged with the identity hash of the one
 * that sent it.
 */
public class CameraEventSender {

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, int hashCode) {
        sendSuccessEvent(devId, action, subAction, null, hashCode);
    }

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, Object obj, int hashCode) {
        TuyaSdk.getEventBus().post(new CameraNotifyModel(devId, action, subAction, 1, obj, null, null).setHashCode(hashCode));
    }

    public static void sendFailEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, String errorCode, String errorMsg, int hashCode) {
        TuyaSdk.getEventBus().post(new CameraNotifyModel(devId, action, subAction, 2, null, errorCode, errorMsg).setHashCode(hashCode));
    }
}
