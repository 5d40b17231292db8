// Stand-in for the cloud SDK (not served): ActionDeviceDataPointList, written from its callers.
package com.tuya.smart.scene.model.device;

public class ActionDeviceDataPointList implements java.io.Serializable {
    private Object dataPoints;
    private Object functionName;

    @SuppressWarnings("unchecked")
    public <T> T getDataPoints() { return (T) dataPoints; }
    @SuppressWarnings("unchecked")
    public <T> T getFunctionName() { return (T) functionName; }
}
