// Stand-in for the cloud SDK (not served): EnumSchemaExBean, written from its callers.
package com.tuya.sdk.ble.core.bean;
public class EnumSchemaExBean implements java.io.Serializable {
    /** The values an enum data point can take, as text. */
    private java.util.List<String> range;
    public java.util.List<String> getRange() { return range; }
    public void setRange(java.util.List<String> range) { this.range = range; }
}
