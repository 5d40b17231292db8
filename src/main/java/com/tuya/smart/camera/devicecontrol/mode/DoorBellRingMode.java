package com.tuya.smart.camera.devicecontrol.mode;

/**
 * Pairing a ringer with the doorbell (MATCH) or removing it (REMOVE), with the data point value of
 * each.
 */
public enum DoorBellRingMode {
    REMOVE("0"), MATCH("1");

    private final String dpValue;

    DoorBellRingMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
