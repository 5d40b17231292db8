package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;

/**
 * The doorbell chime screen: the chosen type, the digital chime's ringing time and its buttons.
 */
public interface ISettingChimeView {
    void setMode(ChimeMode mode);

    void resetCheckBoxAndButton();

    void displayRunTime(boolean show);

    void setRunTime(int runTime);

    void addEnable(boolean enable);

    void minusEnable(boolean enable);

    void showToast(int resId);

    void closePage();
}
