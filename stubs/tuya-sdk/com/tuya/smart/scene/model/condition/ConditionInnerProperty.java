// Stand-in for the cloud SDK (not served): ConditionInnerProperty, written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionInnerProperty implements java.io.Serializable {
    private Object max;
    private Object min;
    private Object scale;
    private Object type;
    private Object unit;

    @SuppressWarnings("unchecked")
    public <T> T getMax() { return (T) max; }
    @SuppressWarnings("unchecked")
    public <T> T getMin() { return (T) min; }
    @SuppressWarnings("unchecked")
    public <T> T getScale() { return (T) scale; }
    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
    @SuppressWarnings("unchecked")
    public <T> T getUnit() { return (T) unit; }
}
