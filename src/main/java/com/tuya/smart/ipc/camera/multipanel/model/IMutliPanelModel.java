package com.tuya.smart.ipc.camera.multipanel.model;

import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;

import java.util.List;

/**
 * The multi-camera panel's model (CameraMutliPanelModel): the home's or a station's cameras in pages of the grid,
 * the focused one, and what the controls do to it.
 */
public interface IMutliPanelModel {
    void changeLastFocusMultiCamera(Integer position);

    void destroyCameras();

    void disconnectCurrentPageCamera(int page);

    String getCameraDeviceId(Integer position);

    List<MutilCamera> getCameraList();

    MutilCamera getCurrentCameraDevice();

    String getCurrentCameraDeviceName();

    int getCurrentFocusPostion();

    List<MutilCamera> getExistCameraMultiDevices(int viewType);

    int getLastFocusPostion();

    Integer getMute();

    String getMutliDeviceId(Integer position);

    int getViewPageCount();

    Boolean isRecording();

    Boolean isTalking();

    Boolean issupportFocus();

    Boolean issupportPtz();

    void onDestroy();

    void setFocus(CameraFocus value);

    void setFocusMutliCamera(Integer position);

    void setMute();

    void setMute(ICameraP2P.PLAYMODE playmode, Integer mute);

    void snapshot();

    void startPtz(PTZDirection direction);

    void startRecordLocalMp4(String videoPath);

    void startTalk();

    void stopFocus();

    void stopPtz();

    void stopRecordLocalMp4(boolean isCallback);

    void stopTalk(boolean isCallback);

    void stopWhenScroll(int page);

    void updateCurrentPageCameraList(int page, int totalSize);
}
