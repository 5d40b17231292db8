package com.tuya.smart.rnplugin.tyrctvolumemanager;

import com.facebook.react.bridge.WritableMap;

/**
 * Told of the phone's media volume when it changes (VolumeReceiver).
 */
public interface VolumeChangeListener {
    void onChange(WritableMap volume);
}
