package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The PIR (body heat) sensor's settings and the data point value of each; OPEN is the "on" of a
 * sensor without levels.
 */
public enum PIRMode {
    CLOSE("0"), LOW("1"), MID("2"), HIGH("3"), OPEN("4");

    private final String dpValue;

    PIRMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
