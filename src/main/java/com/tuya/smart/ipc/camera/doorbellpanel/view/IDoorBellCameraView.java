package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * The doorbell's camera panel, as its presenter and control board reach it: the live view and its state, waking a
 * sleeping doorbell, talk, mute, clarity, recording, battery and signal, loading, the playback screen.
 */
public interface IDoorBellCameraView {
    void showLoading();

    void hideLoading();

    void gotoDoorBellCameraPlaybackActivity();

    void enableWirlessAwakeSucc();

    void fullScreen();

    void portraitScreen();

    void hideElectricView();

    void showElectricView(int textResId, String value, int iconResId);

    void noDeviceOnline();

    void removeWakeUpLayout();

    void showWirelessWake();

    boolean isScreenOperatorVisible();

    void screenToolBarShow(boolean show);

    void setBtMuteStatus(int muteStatus);

    void setBtTalkbackStatus(int status);

    void showNoPreviewUI(String text);

    void showPreviewUI();

    void showToast(int resId);

    void showToast(String text);

    void startVideoLoading(int visibility, String text);

    void startRecordRefresh();

    void stopRecordRefresh();

    void updateMonitorQualityBt(boolean hd);

    void updateRecordTime(String time);

    void updateTitle(String title);

    void updateWifiSignal(String signal);

    void versionCheckSuccCallback(UpgradeInfoBean upgradeInfo);
}
