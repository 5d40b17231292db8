/*
 * Model for a base station's SD card screen. It asks the base class's station camera for card
 * state, storage figures and format progress, and starts formatting or unmounting, each only when
 * the camera exists and reports support; otherwise nothing is sent and no message follows. Replies
 * arrive later as notifications or data-point updates and are forwarded to the handler with fixed
 * message codes.
 */
package com.tuya.smart.ipc.station.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseStationModel;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.syteno.stencil.utils.MessageUtil;

public class CameraStationDeviceStorageModel extends BaseStationModel implements CameraStationDeviceStorageContract.ICameraStationDeviceStorageModel {

    public CameraStationDeviceStorageModel(Context context, String gwId, SafeHandler mHandler) {
        super(context, gwId, mHandler);
    }

    /**
     * deviceOwnerShip is ignored here and in the other request methods; the answer comes back
     * through onEventMainThread, not as a return value.
     */
    @Override
    public void isExistStorage(int deviceOwnerShip) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDState()) {
            mMQTTGWCamera.requestStationSDState();
        }
    }

    @Override
    public void requestFormatPercent(int deviceOwnerShip) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDFormatStatus()) {
            mMQTTGWCamera.requestStationSDFormatStatus();
        }
    }

    /**
     * Once started, progress arrives either as STATION_SD_FORMAT_STATE notifications or as
     * "format_status" data-point updates, and both are sent with code 9012.
     */
    @Override
    public void format(int deviceOwnerShip) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDFormat()) {
            mMQTTGWCamera.formatStationSdcard();
        }
    }

    @Override
    public void requestStorage(int deviceOwnerShip) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDStorage()) {
            mMQTTGWCamera.requestStationSDStorage();
        }
    }

    @Override
    public boolean isSupportUmountSDCard() {
        // Gives false when no station camera is held, as well as when the camera lacks unmount
        // support.
        if (mMQTTGWCamera != null) {
            return mMQTTGWCamera.isSupportStationSDUninstall();
        }
        return false;
    }

    @Override
    public void requestUmountSDCard() {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDUninstall()) {
            mMQTTGWCamera.uninstallStationSdcard();
        }
    }

    /**
     * Passes status 0 together with the data when a payload exists, and status 1 with no data when
     * it is null, so the receiver can tell a reply with content from one without.
     */
    private void handlerStationStorage(int cmd, Object data) {
        if (data != null) {
            mHandler.sendMessage(MessageUtil.getMessage(cmd, 0, data));
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(cmd, 1));
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notification) {
        super.onEventMainThread(notification);
        // Only notifications tagged with this instance's identity hash are handled, so replies
        // meant for another model instance are ignored.
        if (notification.getHashCode() != System.identityHashCode(this)) {
            return;
        }

        // Each SD action maps to its own message code; any other action sends nothing.
        switch (notification.getAction()) {
            case STATION_SD_STATUS:
                handlerStationStorage(9010, notification.getObj());
                break;
            case STATION_SD_FORMAT:
                handlerStationStorage(9011, notification.getObj());
                break;
            case STATION_SD_FORMAT_STATE:
                handlerStationStorage(9012, notification.getObj());
                break;
            case STATION_SD_STORAGE:
                handlerStationStorage(9013, notification.getObj());
                break;
            case STATION_SD_UMOUNT:
                handlerStationStorage(9021, notification.getObj());
                break;
        }
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        super.onDeviceDpUpdate(code);
        // The data point is read back as an Integer and sent with the same code as format state
        // notifications, so the screen gets progress from either source.
        if ("format_status".equals(code)) {
            Object formatStatus = mMQTTGWCamera.queryValueByDPCode("format_status", Integer.class);
            handlerStationStorage(9012, formatStatus);
        }
    }

    /**
     * This model reports itself as never connected and never initialised.
     */
    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
