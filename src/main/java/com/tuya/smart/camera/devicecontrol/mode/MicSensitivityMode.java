package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The microphone's sensitivity levels and the data point value of each.
 */
public enum MicSensitivityMode {
    LOW("0"), MIDDLE("1"), HIGH("2");

    private final String dpValue;

    MicSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
