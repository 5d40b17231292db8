package com.tuya.smart.panelapi;

/** Told when a device panel is created, resumed, paused and destroyed. */
public interface PanelLifecycleListener {
    void onCreate(String devId, long homeId);

    void onResume(String devId, long homeId);

    void onPause(String devId, long homeId);

    void onDestroy(String devId, long homeId);
}
