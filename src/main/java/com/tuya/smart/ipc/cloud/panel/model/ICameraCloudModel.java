package com.tuya.smart.ipc.cloud.panel.model;

import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

/** The cloud storage panel's model (written from CameraCloudModel and CameraCloudPresenter): a camera's cloud service, its days, parts and events, and their player. */
public interface ICameraCloudModel {
    void deleteSelectCloudData(boolean delOrAll, long startTime, long endTime);

    void generateMonitor(Object object);

    void getCloudStorageDayList(int servedStatus);

    List<CloudDayBean> getCloudStorageDays();

    void getCloudStorageState();

    void getCloudStorageUrl();

    CloudDayBean getCurrentCloudBean();

    long getCurrentPlayTimestamp();

    String getEncryptKey();

    int getLastMultiple();

    void getMotionDetectByRange(long startTime, long endTime);

    void getMuteValue();

    int getPlayState();

    int getSdkProvider();

    void getTimeLineInfo(long startTime, long endTime);

    TimePieceBean getWaitingTimePiece();

    List<TimePieceBean> getmTimePieceList();

    List<TimeRangeBean> getmTimeRangeList();

    void initCloudCamera();

    boolean isClickPause();

    boolean isDownloading();

    boolean isRecording();

    boolean isRequestMotionDetect();

    void onResume();

    void onPause();

    void onDestroy();

    void pausePlayCloudVideo(boolean isClick);

    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent);

    void resumePlayCloudVideo();

    void setCurrentCloudBean(CloudDayBean bean);

    void setCurrentPlayTimestamp(long currentPlayTimestamp);

    void setMuteValue();

    void setPauseMute();

    void setPlayCloudDataSpeed(int speed);

    void setResumeMute();

    void setWaitingTimePiece(TimePieceBean timePieceBean);

    void snapshot();

    void startCloudDataDownload(long startTime, long endTime);

    void startCloudRecordLocalMP4();

    void stopCloudDataDownload();

    void stopCloudRecordLocalMP4();

    void stopPlayCloudVideo();

    void stopPlayCloudVideoWithoutCall();
}
