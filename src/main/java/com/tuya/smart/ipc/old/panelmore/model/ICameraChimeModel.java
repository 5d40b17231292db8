package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;

/**
 * The doorbell's chime: its type and, for a digital chime, how long it rings; chosen first and then
 * sent with setFinal.
 */
public interface ICameraChimeModel {
    void init();

    void setSelectedModel(ChimeMode model);

    ChimeMode getSelectedModel();

    boolean isSupportRunTime();

    int getMaxRunTime();

    int getMinRunTime();

    int getRunTime();

    void setRunTime(int runTime);

    void setFinal();

    void onDestroy();
}
