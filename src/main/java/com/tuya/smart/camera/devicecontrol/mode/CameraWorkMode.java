package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The battery camera's work modes and the data point value of each.
 */
public enum CameraWorkMode {
    LOW_POWER("0"), CONTINUOUS("1");

    private final String dpValue;

    CameraWorkMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
