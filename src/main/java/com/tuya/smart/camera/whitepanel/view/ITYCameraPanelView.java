package com.tuya.smart.camera.whitepanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;

import java.util.List;
import java.util.Map;

/**
 * The camera panel, as its presenter and its control board reach it: the live view and playback states, the
 * calendar and time ruler, talk, recording, mute and clarity, the camera's signals, loading and messages.
 */
public interface ITYCameraPanelView {
    CalendarManager getCalendManager();

    void showPTZDialog();

    void showCalander();

    void showLoading();

    void hideLoading();

    void togglevideoLoading(int visibility, String text);

    void changeBtTalkbackStatus(boolean talking);

    void gotoCameraChimeActivity();

    void hidePlaybackUI(int resId, int sdStatus);

    void hidePreviewUI(int resId);

    boolean isScreenOperatorVisible();

    void muteView(int mute, boolean preview);

    void noDeviceOnline();

    void screenToolBarShow(boolean show);

    void screenViewShift(boolean portrait);

    void setCalanderManageDate(int year, int month, int day);

    void setClarityView(int clarity);

    void setSelectDay(String day);

    void showPlaybackOverUI(int resId);

    void showPlaybackUI();

    void showPreviewUI();

    void showToast(int resId);

    void startRecordRefresh(ICameraP2P.PLAYMODE playMode);

    void stopRecordRefresh();

    void updateCalender(Map<String, List<String>> monthDays);

    void updateHumiditySignal(String signal);

    void updatePlayUIStatus(boolean playing);

    void updateRecordTime(String time);

    void updateTemperatureSignal(String signal);

    void updateTimerRuler(List<TimePieceBean> pieces, long playTime);

    void updateTitle(String title);

    void updateWifiSignal(String signal);

    void versionCheckSuccCallback(String version, UpgradeInfoBean upgradeInfoBean);
}
