package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/** The doorbell's playback of its memory card: the day, its recordings, their playing, mute, the card's state. */
public interface IDoorBellCameraPlaybackView {
    void fullScreen();

    void portraitScreen();

    boolean isScreenOperatorVisible();

    void screenToolBarShow(boolean show);

    void setBtMuteStatus(int muteStatus);

    void showFormatSDCardDialog();

    void showNoplaybackUI(String text, boolean show);

    void showPlaybackOver();

    void showPlaybackStart();

    void showPlaybackUI();

    void startVideoLoading(int visibility, int resId);

    void updateDayText(String day);

    void updatePlaybackTimeList(List<TimePieceBean> list);
}
