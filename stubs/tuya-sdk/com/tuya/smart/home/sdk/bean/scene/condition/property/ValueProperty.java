// Stand-in for the cloud SDK (not served): ValueProperty, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public class ValueProperty implements java.io.Serializable, IProperty {
    private String unit;

    public int max;
    public int min;
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
