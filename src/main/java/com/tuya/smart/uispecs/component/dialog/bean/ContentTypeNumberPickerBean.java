package com.tuya.smart.uispecs.component.dialog.bean;

/** A number picker page: its range, step, current value and whether the wheel wraps around. */
public class ContentTypeNumberPickerBean extends AbsContentTypeViewBean {
    private int current;
    private int max;
    private int min;
    private int step;
    private boolean wrapSelectorWheel = true;

    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public boolean isWrapSelectorWheel() { return wrapSelectorWheel; }
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) { this.wrapSelectorWheel = wrapSelectorWheel; }
}
