/*
 * Model for a base station's storage choice. It reads the supported storage type and the current
 * setting from the base class's station camera and reports them with the three public codes
 * through resultSuccess and resultError. Both reads run synchronously and do nothing when the
 * camera is missing or lacks the feature.
 */
package com.tuya.smart.ipc.station.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseStationModel;
import com.tuya.smart.ipc.station.contract.CameraStationStorageContract;

public class CameraStationStorageModel extends BaseStationModel implements CameraStationStorageContract.ICameraStationStorageModel {

    /**
     * Codes handed to resultSuccess and resultError so the presenter can tell the replies apart.
     */
    public static final int MSG_STATION_STORAGE_INFO_SUC = 101;
    public static final int MSG_STATION_STORAGE_INFO_FAIL = 102;
    public static final int MSG_STATION_STORAGE_CUR_SET = 103;

    public CameraStationStorageModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
    }

    @Override
    public void getStorageInfo() {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (!mMQTTGWCamera.isSupportStationStorageType()) {
            return;
        }

        // Only an Integer counts as a result; any other value, null included, reports failure with
        // no error code or message.
        Object object = mMQTTGWCamera.getStationStorageType();
        if (object instanceof Integer) {
            resultSuccess(MSG_STATION_STORAGE_INFO_SUC, object);
        } else {
            resultError(MSG_STATION_STORAGE_INFO_FAIL, null, null);
        }
    }

    @Override
    public void getCurStorage() {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (!mMQTTGWCamera.isSupportStationStorageCurSet()) {
            return;
        }
        // A value that is not an Integer is dropped without a message; this read has no failure
        // code.
        Object object = mMQTTGWCamera.getStationStorageCurSet();
        if (object instanceof Integer) {
            resultSuccess(MSG_STATION_STORAGE_CUR_SET, object);
        }
    }

    /**
     * Like the other station models, this one reports never connected and never initialised.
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
    public String getDeviceName() {
        return super.getDeviceName();
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }
}
