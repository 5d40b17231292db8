package com.tuya.smart.uispecs.component.dialog.bean;

/** A colour light page: the current colour (hue, saturation, value) and the ranges. */
public class ContentTypeLightBean extends AbsContentTypeViewBean {
    private int[] colorMax;
    private int[] colorMin;
    private float[] colorCurrent;

    public int[] getColorMax() { return colorMax; }
    public void setColorMax(int[] colorMax) { this.colorMax = colorMax; }
    public int[] getColorMin() { return colorMin; }
    public void setColorMin(int[] colorMin) { this.colorMin = colorMin; }
    public float[] getColorCurrent() { return colorCurrent; }
    public void setColorCurrent(float[] colorCurrent) { this.colorCurrent = colorCurrent; }
}
