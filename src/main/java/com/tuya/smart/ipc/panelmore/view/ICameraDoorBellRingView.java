package com.tuya.smart.ipc.panelmore.view;

/** The doorbell ringer pairing screen. */
public interface ICameraDoorBellRingView extends ICameraLoadView {

    void showNoMatchRingView();

    void exit();
}
