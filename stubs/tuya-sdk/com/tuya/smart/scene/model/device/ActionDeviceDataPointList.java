// Stand-in for the cloud SDK (not served): ActionDeviceDataPointList, written from its callers.
package com.tuya.smart.scene.model.device;

public class ActionDeviceDataPointList implements java.io.Serializable {
    private java.util.List<ActionDeviceDataPointDetail> dataPoints = new java.util.ArrayList<>();
    private String functionName;

    public java.util.List<ActionDeviceDataPointDetail> getDataPoints() { return dataPoints; }
    public String getFunctionName() { return functionName; }
    public void setDataPoints(java.util.List<ActionDeviceDataPointDetail> dataPoints) { this.dataPoints = dataPoints; }
    public void setFunctionName(String functionName) { this.functionName = functionName; }
}
