package com.tuya.smart.ipc.camera.doorbellpanel.view;

/** The doorbell panel's control board: its buttons shown again, the album, the detection settings. */
public interface IControlBoardView {
    void updateUIStatus();

    void gotoPhotosActivity(String devId);

    void gotoMonitionMonitorActivity(String devId);
}
