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
    private int brightness;
    private int temp;

    /** A white light's answer: its brightness and colour temperature. */
    public ContentTypeLightBackBean(int brightness, int temp) {
        this.brightness = brightness;
        this.temp = temp;
    }

    public int getBrightness() { return brightness; }
    public int getTemp() { return temp; }
}
