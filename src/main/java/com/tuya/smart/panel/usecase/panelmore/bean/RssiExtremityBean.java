package com.tuya.smart.panel.usecase.panelmore.bean;

/** The weakest and strongest signal a device reported. */
public class RssiExtremityBean {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
