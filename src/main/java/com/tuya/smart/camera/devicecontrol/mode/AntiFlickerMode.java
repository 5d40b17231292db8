package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The anti-flicker settings (the mains frequency) and the data point value of each.
 */
public enum AntiFlickerMode {
    CLOSE("0"), HZ50("1"), HZ60("2");

    private final String dpValue;

    AntiFlickerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
