package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The night vision modes and the data point value of each.
 */
public enum NightStatusMode {
    AUTO("0"), CLOSE("1"), OPEN("2");

    private final String dpValue;

    NightStatusMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
