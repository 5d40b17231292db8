package com.tuya.smart.rnplugin.tyrctsensorsmanager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTSensorsManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTSensorsManagerSpec {
    void isAvailable(Promise promise);
    void onSensorData(ReadableMap readableMap);
    void setUpdateInterval(int newIntervalInMs);
    void startUpdates();
    void stopUpdates();
}
