// Stand-in for the cloud SDK (not served): TimeInterval, written from its callers.
package com.tuya.smart.scene.model.constant;

public enum TimeInterval {
    TIME_INTERVAL_ALL_DAY("allDay"),
    TIME_INTERVAL_DAY("daytime"),
    TIME_INTERVAL_NIGHT("night"),
    TIME_INTERVAL_CUSTOM("custom");

    private final String value;

    TimeInterval(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
