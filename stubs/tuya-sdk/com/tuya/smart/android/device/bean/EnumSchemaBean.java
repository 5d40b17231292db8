// Stand-in for the cloud SDK (not served): EnumSchemaBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class EnumSchemaBean {
    /** The values an enum data point can take, as text. */
    private java.util.Set<String> range;

    public java.util.Set<String> getRange() { return range; }
    public void setRange(java.util.Set<String> range) { this.range = range; }
}
