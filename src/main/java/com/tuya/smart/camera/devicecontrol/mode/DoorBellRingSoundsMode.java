package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The ringer's four tunes and the data point value of each.
 */
public enum DoorBellRingSoundsMode {
    RING_1("1"), RING_2("2"), RING_3("3"), RING_4("4");

    private final String dpValue;

    DoorBellRingSoundsMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
