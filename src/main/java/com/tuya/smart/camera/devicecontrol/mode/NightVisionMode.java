package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The night vision lamp's modes and the data point value of each.
 */
public enum NightVisionMode {
    AUTO("0"), IR("1"), COLOR("2");

    private final String dpValue;

    NightVisionMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
