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
    public void setMax(int max) { this.max = max; }
    public void setMin(int min) { this.min = min; }
    public void setScale(int scale) { this.scale = scale; }
    public void setType(String type) { this.type = type; }
    public void setUnit(String unit) { this.unit = unit; }
}
