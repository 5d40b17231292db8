package com.tuya.smart.ipc.station.contract;

import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.camera.devicecontrol.mode.StationStorageMode;

/** Choosing where a camera station keeps its recordings. */
public interface CameraStationDeviceStorageSelectContract {

    interface ICameraStationDeviceStorageSelectModel extends IModel {
        boolean isConnect();

        boolean isInitCamera();

        boolean isSupportStationStorageCurSet();

        void setStationStorageCurSet(StationStorageMode mode);
    }

    interface ICameraStationDeviceStorageSelectView {
        void updateView(StationStorageMode mode);

        void showError();
    }
}
