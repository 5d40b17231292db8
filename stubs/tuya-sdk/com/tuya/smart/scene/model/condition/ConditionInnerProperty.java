// Stand-in for the cloud SDK (not served): ConditionInnerProperty, written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionInnerProperty implements java.io.Serializable {
    private int max;
    private int min;
    private int scale;
    private String type;
    private String unit;

    public int getMax() { return max; }
    public int getMin() { return min; }
    public int getScale() { return scale; }
    public String getType() { return type; }
    public String getUnit() { return unit; }
}
