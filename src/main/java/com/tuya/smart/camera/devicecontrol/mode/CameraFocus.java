package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The camera's zoom (focus) and the value of each way in its zoom_control data point; zoom_stop ends it.
 */
public enum CameraFocus {
    ZOOM_OUT("0"), ZOOM_IN("1");

    private final String dpValue;

    CameraFocus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
