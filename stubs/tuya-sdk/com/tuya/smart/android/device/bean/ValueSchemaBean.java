// Stand-in for the cloud SDK (not served): ValueSchemaBean, written from its callers: a value data point's
// schema (its range, step, decimal scale and unit).
package com.tuya.smart.android.device.bean;

public class ValueSchemaBean implements java.io.Serializable {
    private int scale;

    public int max;
    public int min;
    public int step;
    public String unit;

    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
