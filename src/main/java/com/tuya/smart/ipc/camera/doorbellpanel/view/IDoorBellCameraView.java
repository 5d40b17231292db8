package com.tuya.smart.ipc.camera.doorbellpanel.view;

/** The doorbell's camera panel, as its control board reaches it: loading, the playback screen. */
public interface IDoorBellCameraView {
    void showLoading();

    void hideLoading();

    void gotoDoorBellCameraPlaybackActivity();
}
