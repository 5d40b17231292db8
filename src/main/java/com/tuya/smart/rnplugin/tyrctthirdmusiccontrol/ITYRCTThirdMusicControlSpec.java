package com.tuya.smart.rnplugin.tyrctthirdmusiccontrol;

import com.facebook.react.bridge.Callback;

/**
 * The calls of the panel module TYRCTThirdMusicControl that its JavaScript (and its native side) make.
 */
public interface ITYRCTThirdMusicControlSpec {
    void isMusicActive(Callback successCallback, Callback errorCallback);
    void pausePlayMusic(Callback successCallback, Callback errorCallback);
    void skipToNextMusic(Callback successCallback, Callback errorCallback);
    void skipToPreviousMusic(Callback successCallback, Callback errorCallback);
    void startPlayMusic(Callback successCallback, Callback errorCallback);
}
