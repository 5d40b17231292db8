package com.tuya.smart.rnplugin.tyrctbeaconscanadvmanager;

import com.facebook.react.bridge.Callback;

/**
 * The calls of the panel module TYRCTBeaconScanAdvManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTBeaconScanAdvManagerSpec {
    void startScanShareBeacon(String devId, Callback success, Callback error);
    void stopScanShareBeacon(String devId, Callback success, Callback error);
}
