package com.tuya.smart.rnplugin.tyrctaudiospectrumanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTAudioSpectruManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTAudioSpectruManagerSpec {
    void audioPlay(String filePath, Callback errorCb, Callback completionCb);
    void audioStop();
    void audioPause();
    void audioResume();
    void getLocalMediaLibrary(Callback callback, Callback errorCb);
    void onFftDataCapture(byte[] bytes);
    void onSpectruData(ReadableMap params);
}
