package com.tuya.smart.ipc.ap.view;

/** The camera's AP mode screen. */
public interface ICameraAPView {
    void showLoading();

    void hideLoading();

    void showDeviceAPModel();

    void showDeviceUnAPModel(String ssid);

    void showUnDeviceStatus();

    void showAPSyncTimeDialog(String ssid, String pwd);

    void showStartDeviceAPModelSuccess();

    void showStartDeviceAPModelFail();

    void showStopDeviceAPModelSuccess();

    void showStopDeviceAPModelFail();

    void finish();
}
