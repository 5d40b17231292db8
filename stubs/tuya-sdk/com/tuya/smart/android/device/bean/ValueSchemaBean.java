// Stand-in for the cloud SDK (not served): ValueSchemaBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class ValueSchemaBean implements java.io.Serializable {
    private Object scale;

    // the bounds are whole numbers and the unit a text, as the camera settings' sliders read them
    public int max;
    public int min;
    public int step;
    public String unit;
    @SuppressWarnings("unchecked")
    public <T> T getMax() { return (T) (Object) max; }
    @SuppressWarnings("unchecked")
    public <T> T getMin() { return (T) (Object) min; }
    @SuppressWarnings("unchecked")
    public <T> T getScale() { return (T) scale; }
    @SuppressWarnings("unchecked")
    public <T> T getStep() { return (T) (Object) step; }
    @SuppressWarnings("unchecked")
    public <T> T getUnit() { return (T) (Object) unit; }
}
