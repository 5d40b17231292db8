package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The video layouts (how the picture fills the screen) and the data point value of each.
 */
public enum VideoLayoutMode {
    FULL("0"), ZOOM("1"), ALL("2");

    private final String dpValue;

    VideoLayoutMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
