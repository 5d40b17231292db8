package com.tuya.smart.rnplugin.tyrctactivatormanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTActivatorManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTActivatorManagerSpec {
    void deviceActivatorEvent(ReadableMap event);
    void getWifiEnable(String devId, Callback callback);
    void startActivator(String devId, Callback startCallBack);
}
