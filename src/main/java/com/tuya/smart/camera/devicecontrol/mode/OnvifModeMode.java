package com.tuya.smart.camera.devicecontrol.mode;

/**
 * How the camera's ONVIF address is set and the data point value of each.
 */
public enum OnvifModeMode {
    DYNAMIC("0"), STATIC("1");

    private final String dpValue;

    OnvifModeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The data point's value as the number the camera reports (onvif_iptype_config). */
    public int getOnvifValue() {
        return Integer.parseInt(dpValue);
    }
}
