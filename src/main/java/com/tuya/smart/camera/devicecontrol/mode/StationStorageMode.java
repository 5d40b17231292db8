package com.tuya.smart.camera.devicecontrol.mode;

/**
 * Where a camera station keeps its cameras' recordings (its `storage_setting` data point): on the
 * station's own memory card, or on each camera's card.
 */
public enum StationStorageMode {
    STATION(0), CAMERA(1);

    private final int dpValue;

    StationStorageMode(int dpValue) {
        this.dpValue = dpValue;
    }

    public int getDpValue() {
        return dpValue;
    }
}
