package com.tuya.smart.camera.whitepanel.view;

/** The camera panel's control board: its live view and playback pages, the album, the detection settings. */
public interface ITYControlBoardView {
    void lockedPageTab(boolean locked);

    void updatePreviewUIstatus();

    void updatePlayBackUIstatus();

    void shift2MoniterMode();

    void shift2PlayBackMode();

    void gotoPhotosActivity(String devId);

    void gotoMonitionMonitorActivity(String devId);
}
