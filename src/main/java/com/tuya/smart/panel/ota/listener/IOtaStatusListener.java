package com.tuya.smart.panel.ota.listener;

/**
 * A device's upgrade status (1 progress with the percent as args, 2 failure with its Result,
 * 3 success, 5 waiting for the device to wake, 11 timeout) for one firmware type.
 */
public interface IOtaStatusListener {
    void onStatusChanged(int status, int otaType, String devId, Object args);
}
