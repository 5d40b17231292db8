package com.tuya.smart.camera.devicecontrol.mode;

/**
 * What the phone answers a ringing doorbell: the call taken (ANSWER) or turned down (REFUSE), with
 * the data point value of each.
 */
public enum DoorBellFeedbackMode {
    ANSWER("1"), REFUSE("2");

    private final String dpValue;

    DoorBellFeedbackMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
