package com.tuya.smart.ipc.station.contract;

import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.sdk.api.ISubDevListener;

import java.util.ArrayList;
import java.util.List;

/** The camera station's screen: its sub-cameras, its online state and name, its alert siren. */
public interface CameraStationContract {

    interface ICameraStationModel extends IModel {
        boolean isNVRDevice(String gwId);

        void getStationSubList(String gatewayId);

        void loadSubCameraPanelConfig(String devId, CameraSettingThemeUtils.OnGetCameraUIConfigListener uiListener);

        void requestAlertSiren(boolean enable);

        void registerListener(String gwId, ISubDevListener listener);

        void unRegisterListener(String gwId);

        boolean isShare();

        boolean inOnline();

        boolean isConnect();

        boolean isInitCamera();

        boolean isSupportAlertSiren();

        boolean isOpenAlertSiren();

        String getDeviceName();

        void requestSubDeviceCoverPic(ArrayList<String> devIds);
    }

    interface ICameraStationView {
        void showDeviceList(List list);

        void showError();

        void setStationOnline(boolean online);

        void updateTitle(String name);

        void updateAlertSirenState(boolean open);

        void updateSubDeviceCover(ArrayList<String> covers);

        void showLoading();

        void hideLoading();

        void gotoCameraPanelMoreActivity(String devId);

        void finish();
    }
}
