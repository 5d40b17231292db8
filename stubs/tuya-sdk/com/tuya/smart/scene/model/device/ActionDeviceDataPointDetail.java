// Stand-in for the cloud SDK (not served): ActionDeviceDataPointDetail, written from its callers.
package com.tuya.smart.scene.model.device;

public class ActionDeviceDataPointDetail implements java.io.Serializable {
    private Object dpId;
    private Object dpName;
    private String dpProperty;
    private Object valueRangeJson;

    @SuppressWarnings("unchecked")
    public <T> T getDpId() { return (T) dpId; }
    @SuppressWarnings("unchecked")
    public <T> T getDpName() { return (T) dpName; }
    public String getDpProperty() { return dpProperty; }
    @SuppressWarnings("unchecked")
    public <T> T getValueRangeJson() { return (T) valueRangeJson; }
}
