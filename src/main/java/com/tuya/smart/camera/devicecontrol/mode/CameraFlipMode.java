package com.tuya.smart.camera.devicecontrol.mode;

/**
 * How the picture is flipped and the data point value of each.
 */
public enum CameraFlipMode {
    CLOSE("0"), HORIZONTAL("1"), VERTICAL("2"), ROTATE180("3");

    private final String dpValue;

    CameraFlipMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
