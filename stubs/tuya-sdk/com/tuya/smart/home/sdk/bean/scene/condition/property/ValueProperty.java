// Stand-in for the cloud SDK (not served): ValueProperty, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public class ValueProperty implements java.io.Serializable {
    private String unit;

    public int max;
    public int min;
    public String getUnit() { return unit; }
}
