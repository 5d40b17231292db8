package com.tuya.smart.uispecs.component.dialog.bean;

/** A page with a slider: the value, its range, scale, step and unit, and how it is shown (type). */
public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int current;
    private int max;
    private int min;
    private int scale;
    private int step;
    private String unit;
    private int type;

    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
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
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private String targetUnit;
    public String getTargetUnit() { return targetUnit; }
    public void setTargetUnit(String targetUnit) { this.targetUnit = targetUnit; }
}
