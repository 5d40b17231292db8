// Stand-in for the cloud SDK (not served): TimeInterval, written from its callers.
package com.tuya.smart.scene.model.constant;

public class TimeInterval implements java.io.Serializable {
    public static final String TIME_INTERVAL_ALL_DAY = "TIME_INTERVAL_ALL_DAY";
    public static final String TIME_INTERVAL_CUSTOM = "TIME_INTERVAL_CUSTOM";
    public static final String TIME_INTERVAL_DAY = "TIME_INTERVAL_DAY";
    public static final String TIME_INTERVAL_NIGHT = "TIME_INTERVAL_NIGHT";
}
