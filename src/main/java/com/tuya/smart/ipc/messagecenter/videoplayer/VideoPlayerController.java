package com.tuya.smart.ipc.messagecenter.videoplayer;

/**
 * The video message player's controls: whether they show the video playing or paused.
 */
public class VideoPlayerController {

    public enum VideoPlayState {
        PLAY, PAUSE
    }
}
