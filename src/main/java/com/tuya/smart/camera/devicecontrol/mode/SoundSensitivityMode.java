package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The sound detection sensitivities and the data point value of each.
 */
public enum SoundSensitivityMode {
    LOW("0"), HIGH("1");

    private final String dpValue;

    SoundSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
