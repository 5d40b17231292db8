package com.tuya.smart.ipc.cloud.panel.view;

import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

/** The cloud storage panel (written from CameraCloudPresenter's calls). */
public interface ICameraCloudView {
    /** The service's state when there is nothing to play (10001 never bought, 10002 / 10005 no recordings, ...). */
    void showNoCloudDataView(int status);

    void updateDayListView();

    void setSelectDayView(int position);

    void updateSelectDayView(CloudDayBean cloudDayBean);

    void initCloudTimerBar(CloudDayBean cloudDayBean);

    /** The state line over the video: 1 loading, 2 playing (hidden), 3 failed, 4 no data; with its text. */
    void showVideoLoading(int state, int textRes);

    void allControllerBtnEnableState(boolean enable);

    void otherControllerBtnEableState(boolean enable);

    void updateTimerRuler(List<TimePieceBean> pieces, long playTime);

    void updateTimerRulerCurrentTime(long time);

    void clearTimeViewPieceData();

    void updateTimeRangeListView(List<TimeRangeBean> ranges, String encryptKey);

    void showTimeRangNull();

    void videoOnPause();

    void videoOnResume();

    void showPlayBtn(boolean show);

    void errorCameraCloudLiveUI(int textRes);

    void muteView(int mute);

    void showSpeedPlayView(int multiple);

    void startSnapshot();

    void startVideoSnapshot();

    void showPhoto(String path, String text);

    void dismissPhoto();

    void startRecordRefresh();

    void stopRecordRefresh();

    void showTimeBarSelectView(boolean show);

    void showTimeBarSelectView(boolean show, boolean animate);

    void showProgress(String text);

    void showDownloadStart();

    void showDownloadProgress(int progress);

    void dismissProgress();

    void disMissCloudTip();

    void showToast(int textRes, int duration);

    void screenToolBarShow(boolean show);

    boolean isScreenOperatorVisible();

    void screenViewConfigurationChanged(boolean isPortrait);

    void showPlayPreviewBubble(String version, String snapshotUrl, String encryptKey);

    void notShowPlayPreviewBubble();
}
