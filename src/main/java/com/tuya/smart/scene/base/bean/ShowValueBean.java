package com.tuya.smart.scene.base.bean;

/**
 * How a value condition's value is picked and shown: its range, step, scale and unit, the current
 * value, the input type (1 seconds as a time, 2 seconds as a time from one, 4 a percentage, 8 a
 * percentage from one) and the input style (16 brightness, 32 temperature).
 */
public class ShowValueBean {
    private String unit;
    private int maxValue;
    private int minValue;
    private int scale;
    private int step;
    private int currentValue;
    private int intputType;
    private int inputStyle;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setIntputType(int intputType) {
        this.intputType = intputType;
    }

    public int getInputStyle() {
        return inputStyle;
    }

    public void setInputStyle(int inputStyle) {
        this.inputStyle = inputStyle;
    }

    public boolean isCountDown() {
        return intputType == 1;
    }

    public boolean isCountDown1() {
        return intputType == 2;
    }

    public boolean isPersent() {
        return intputType == 4;
    }

    public boolean isPersent1() {
        return intputType == 8;
    }

    /** A plain number (not a time or a percentage) is shown with its unit. */
    public boolean isShowDisplay() {
        return intputType == 0;
    }
}
