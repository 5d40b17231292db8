package com.tuya.smart.rnplugin.tyrctvolumemanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTVolumeManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTVolumeManagerSpec {
    void changeVolume(float volume);
    void getCurrentVolume(Callback successCallback);
    void getMaxVolume(Callback successCallback);
    void unRegisterChanged();
    void volumeChanged(ReadableMap volume);
}
