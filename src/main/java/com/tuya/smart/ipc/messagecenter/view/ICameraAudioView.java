package com.tuya.smart.ipc.messagecenter.view;

import java.util.Map;

/**
 * The sound message's screen: playing or paused, the progress, closed when its message is deleted.
 */
public interface ICameraAudioView {
    void showAudioPlaying();

    void showAudioPause();

    void updatePlayProgress(Map<String, Long> progress);

    void finishActivity();
}
