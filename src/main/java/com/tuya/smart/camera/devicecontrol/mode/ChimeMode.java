package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The doorbell's chime types (mechanical, digital, none) and the data point value of each; NONE is
 * no choice yet.
 */
public enum ChimeMode {
    MECHIANEL("0"), DIGITAL("1"), WITHOUT("2"), DIGIT("3"), NONE("");

    private final String dpValue;

    ChimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The mode of this data point value (NONE for a value no mode has). */
    public static ChimeMode getModeByValue(String value) {
        for (ChimeMode mode : values()) {
            if (mode.dpValue.equals(value)) return mode;
        }
        return NONE;
    }
}
