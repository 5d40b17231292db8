// Stand-in for the cloud SDK (not served): ValueProperty, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public class ValueProperty implements java.io.Serializable {
    private Object unit;

    public Object max;
    public Object min;
    @SuppressWarnings("unchecked")
    public <T> T getUnit() { return (T) unit; }
}
