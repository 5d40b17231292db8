package com.tuya.smart.ipc.panelmore.view;

/** A settings screen that shows that it waits for the camera. */
public interface ICameraLoadView {

    void showLoading();

    void hideLoading();
}
