package com.tuya.smart.camera.whitepanel.model;

import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/** The camera panel's model as its presenter uses it: the P2P session, live view, playback, talk, recording, data points. */
public interface ITYCameraPanelModel {
    void addRecordTimeCount();

    void backDataInitInquiryByMonth(int year, int month);

    void backDataInquiryByDay(String day);

    int callMode();

    void connect();

    void disconnect();

    void formatSDCard();

    void generateMonitor(Object o);

    Map<String, List<String>> getBackDataCache();

    Object getCameraChime();

    String getCurrentPlaybackDay();

    String getCurrentRecordTime();

    String getDevId();

    String getDeviceName();

    void getMuteValue();

    List<TimePieceBean> getPlaybackDataInDay();

    int getSdkProvider();

    void getVideoClarity();

    int getlastPlaybackMuteValue();

    int getlastPreviewMuteValue();

    boolean inOnline();

    boolean isCameraMoving();

    boolean isConnect();

    boolean isInitCamera();

    boolean isMuting();

    boolean isPlaying();

    boolean isRecording();

    boolean isShare();

    boolean isSupportCameraChime();

    boolean isSupportPTZ();

    boolean isTalking();

    ICameraP2P.PLAYMODE mode();

    void onDestroy();

    void onPause();

    void onResume();

    void playbackPause();

    void playbackResume();

    int playbackState();

    void queryHumidity();

    void queryTemperature();

    void requestSDFormatPercent();

    void requestWifiSignal();

    void seekBackVideo(TimePieceBean timePieceBean);

    void setMuteValue(ICameraP2P.PLAYMODE mode);

    void setVideoClarity();

    void setlastMuteValue(ICameraP2P.PLAYMODE playmode, int status);

    void startCameraMove(PTZDirection direction);

    void startPlay();

    void startPlayback(TimePieceBean timePieceBean);

    void startTalk();

    int stateSDCard();

    void stopCameraMove();

    void stopPlay();

    void stopPlayback();

    void stopRecordTime();

    void stopTalk();

    void stopVideoRecord();
}
