package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The answered doorbell call's model, as its presenter calls it: the doorbell's P2P session (live view, talk, its
 * sound), the door lock bound to it and its remote unlock, and the access locks among the doorbell's data points.
 */
public interface IDoorBellDirectCameraPanelModel {
    String getProductId();

    String getUUID();

    String getDevId();

    String getDeviceName();

    boolean isShare();

    boolean inOnline();

    void keepConnect(boolean keepConnect);

    void openDoorRequest(String objectId);

    void sendRemoteUnlockCloseRequest();

    void getBindList();

    boolean isSupportRemoteUnlockRequest();

    boolean isSupportRemoteUnlockResult();

    boolean isSupportRemoteUnlockMonitor();

    boolean isSupportRemoteUnlockBluetooth();

    int getSdkProvider();

    void accessLockSupport();

    List<CameraLockBean> getLockModel();

    boolean isInitCamera();

    void connect();

    void disconnect();

    boolean isConnect();

    void generateMonitor(Object obj);

    boolean isPlaying();

    boolean isTalking();

    void startPlay();

    void stopPlay();

    void startPlaySound();

    void stopPlaySound();

    void startTalk();

    void stopTalk();

    void changeLockStatus(String dpId, boolean dpValue);

    /** The P2P session's reports. */
    void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate);

    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void onResume();

    void onPause();

    void onDestroy();
}
