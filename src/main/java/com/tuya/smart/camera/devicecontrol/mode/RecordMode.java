package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The SD card's recording modes (only on events, or all the time) and the data point value of each.
 */
public enum RecordMode {
    EVENT("1"), CONTINUOUS_RECORD("2");

    private final String dpValue;

    RecordMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
