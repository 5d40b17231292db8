package com.tuya.smart.ipc.messagecenter.view;

import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

import java.util.Map;

/**
 * The video message's screen: the player ready, playing or paused, its progress and end, a download's progress, closed
 * when its message is deleted.
 */
public interface ICameraVideoPlayView {
    void startPlay();

    void updatePlayStateView(VideoPlayerController.VideoPlayState state);

    void updatePlayProgress(Map<String, Integer> progress);

    void finishPlay();

    void showDownloadDialog();

    void showDownloadProgress(int progress);

    void hideDownloadDialog();

    void showToast(int resId);

    void finishActivity();
}
