package com.tuya.smart.ipc.station.contract;

import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;

/** A camera station's memory card: its state, space, formatting and removal. */
public interface CameraStationDeviceStorageContract {

    interface ICameraStationDeviceStorageModel extends IModel {
        void isExistStorage(int deviceOwnerShip);

        void requestFormatPercent(int deviceOwnerShip);

        void format(int deviceOwnerShip);

        void requestStorage(int deviceOwnerShip);

        boolean isSupportUmountSDCard();

        void requestUmountSDCard();

        boolean isConnect();

        boolean isInitCamera();
    }

    interface ICameraStationDeviceStorageView {
        void showLoading();

        void hideLoading();

        void showSDCardErrorDialog();

        void showSDCardMerroylessDialog();

        void showSDCardFormat();

        void showSDCardNoneDialog();

        void dismissSDCardNoneDialog();

        void showTimeOutDialog();

        void updateStorageView(CameraSDInfoBean sdInfoBean);

        void finish();
    }
}
