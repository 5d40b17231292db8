package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The motion detection sensitivities and the data point value of each.
 */
public enum MotionMonitorSensitivityMode {
    LOW("0"), MIDDLE("1"), HIGH("2");

    private final String dpValue;

    MotionMonitorSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
