// Stand-in for the cloud SDK (not served): ValueSchemaBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class ValueSchemaBean implements java.io.Serializable {
    private Object scale;

    public Object max;
    public Object min;
    public Object step;
    public Object unit;
    @SuppressWarnings("unchecked")
    public <T> T getMax() { return (T) max; }
    @SuppressWarnings("unchecked")
    public <T> T getMin() { return (T) min; }
    @SuppressWarnings("unchecked")
    public <T> T getScale() { return (T) scale; }
    @SuppressWarnings("unchecked")
    public <T> T getStep() { return (T) step; }
    @SuppressWarnings("unchecked")
    public <T> T getUnit() { return (T) unit; }
}
