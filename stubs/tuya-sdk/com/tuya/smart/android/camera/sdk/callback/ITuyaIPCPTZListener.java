// Stand-in for the cloud SDK (not served): ITuyaIPCPTZListener, written from its callers.
package com.tuya.smart.android.camera.sdk.callback;

import java.util.List;

public interface ITuyaIPCPTZListener {
    void connect();
    void disconnect();
    void enableDeviceSleep(boolean enable);
    void generateMonitor(Object cameraView);
    String getDevId();
    Object getFuncById(String itemId);
    Object getListShowData();
    boolean getScreenNapShot();
    boolean isConnect();
    boolean isDeviceSleep();
    boolean isInitCamera();
    boolean isMotionMonitorOpen();
    boolean isMotionScreenOpen();
    boolean isSoundOpen();
    boolean isSupportDetectionPolygonArea();
    boolean isSupportFocus();
    boolean isSupportMotionLinked();
    boolean isSupportMotionMonitor();
    boolean isSupportMotionScreen();
    boolean isSupportPTZ();
    boolean isSupportSoundCheck();
    boolean isSupportStopFocus();
    void onDestroy();
    void onDeviceDpUpdate(String dps);
    void onEventMainThread(Object event);
    void onOperate(String itemId, Object operateType, boolean value);
    void onPTZDeviceDpUpdate(String dps);
    void rotatePoint(String filename);
    void setFocus(Object cameraFocus);
    void setPresetSet(String presetName);
    void startPlay();
    void startPtz(Object ptzDirection);
    void stopFocus();
    void stopPlay();
    void stopPtz();
    int supportPtzDirection();
}
