/*
 * Lets the user choose where a station stores its recordings. A storage-mode change is passed to
 * the gateway camera object held by the base class, and the matching event-bus reply becomes
 * handler message 9014 for the presenter. Both calls do nothing, or return false, when that camera
 * object is null.
 */
package com.tuya.smart.ipc.station.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseStationModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.StationStorageMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;
import com.syteno.stencil.utils.MessageUtil;

public class CameraStationStorageSelectModel extends BaseStationModel implements CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectModel {

    public CameraStationStorageSelectModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isSupportStationStorageCurSet() {
        if (mMQTTGWCamera == null) return false;
        return mMQTTGWCamera.isSupportStationStorageCurSet();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        // Each event carries the identity hash of the model it was meant for, so replies addressed
        // to any other instance are dropped here.
        if (msg.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        if (msg.getAction() == CameraNotifyModel.ACTION.STATION_STORAGE_CUR_SET) {
            // Status 1 becomes arg1 0 and any other status becomes arg1 1. The presenter reads
            // arg1 0 as "show the chosen mode" and anything else as "show an error". The event's
            // object is passed along as obj.
            if (msg.getStatus() == 1) {
                mHandler.sendMessage(MessageUtil.getMessage(9014,0,msg.getObj()));
            } else {
                mHandler.sendMessage(MessageUtil.getMessage(9014,1,msg.getObj()));
            }
        }
    }

    @Override
    public void setStationStorageCurSet(StationStorageMode mode) {
        if (mMQTTGWCamera == null) return;
        mMQTTGWCamera.setStationStorageCurSet(mode);
    }
}
