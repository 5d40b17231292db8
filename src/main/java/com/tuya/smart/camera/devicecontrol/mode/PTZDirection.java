package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The pan-tilt's directions and the value of each in the camera's ptz_control data point.
 */
public enum PTZDirection {
    UP("0"), RIGHT("2"), DOWN("4"), LEFT("6"),
    /** What the camera reports in ptz_control while it calibrates its pan-tilt, and when a turn reached its limit. */
    CALIBRATING("8"), ROTATE("9");

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
