package com.tuya.smart.rnplugin.tyrctbletimermanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTBleTimerManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTBleTimerManagerSpec {
    void addBleAlarm(String aliasName,ReadableMap readableMap, Callback success, Callback error);
    void updateBleAlarm(ReadableMap readableMap, Callback success, Callback error);
    void deleteBleAlarm(String aliasName, Callback success, Callback error);
    void updateBleAlarmStatus(ReadableMap readMap, boolean isOpen, Callback success, Callback error);
    void syncBleAlarmList(String devId, Callback success, Callback error);
    void startConnectDevice(String devId, Callback success, Callback error);
}
