package com.tuya.smart.ipc.station.contract;

import com.tuya.smart.android.mvp.model.IModel;

/** Which storage a camera station has and which one it uses (-1: unknown). */
public interface CameraStationStorageContract {

    interface ICameraStationStorageModel extends IModel {
        void getStorageInfo();

        void getCurStorage();

        boolean isConnect();

        boolean isInitCamera();

        String getDeviceName();

        boolean inOnline();
    }

    interface ICameraStationStorageView {
        void updateStorageView(int storageType);

        void updateStorageShow(int curStorage);
    }
}
