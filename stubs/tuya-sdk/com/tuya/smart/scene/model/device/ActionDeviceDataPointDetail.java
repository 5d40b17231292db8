// Stand-in for the cloud SDK (not served): ActionDeviceDataPointDetail, written from its callers.
package com.tuya.smart.scene.model.device;

public class ActionDeviceDataPointDetail implements java.io.Serializable {
    private int dpId;
    private String dpName;
    private String dpProperty;
    private String valueRangeJson;

    public int getDpId() { return dpId; }
    public String getDpName() { return dpName; }
    public String getDpProperty() { return dpProperty; }
    /** The values the data point may take, as JSON. */
    public String getValueRangeJson() { return valueRangeJson; }
    public void setDpId(int dpId) { this.dpId = dpId; }
    public void setDpName(String dpName) { this.dpName = dpName; }
    public void setDpProperty(String dpProperty) { this.dpProperty = dpProperty; }
    public void setValueRangeJson(String valueRangeJson) { this.valueRangeJson = valueRangeJson; }
}
