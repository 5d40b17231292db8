package com.tuya.smart.uispecs.component.dialog.bean;

/** What a colour light page gives back: the chosen point's colour and its hue, saturation and value. */
public class ContentTypeLightBackBean {
    private float[] pointHSV;
    private int[] valueHSV;

    public ContentTypeLightBackBean(float[] pointHSV, int[] valueHSV) {
        this.pointHSV = pointHSV;
        this.valueHSV = valueHSV;
    }

    public float[] getPointHSV() { return pointHSV; }
    public int[] getValueHSV() { return valueHSV; }
}
