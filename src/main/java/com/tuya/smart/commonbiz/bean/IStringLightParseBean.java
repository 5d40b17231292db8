package com.tuya.smart.commonbiz.bean;

/**
 * A light's colour data point (a string): the old form "rrggbb" + hue (4 hex) + saturation and value
 * (2 hex each), or the new form hue, saturation and value as 4 hex each.
 */
public interface IStringLightParseBean extends IStringDpParseBean {
    boolean isNewColorData();

    /** The current colour as hue, saturation, value. */
    float[] getColorCurrent();

    /** The largest saturation and value. */
    int[] getColorMax();

    /** The smallest saturation and value. */
    int[] getColorMin();

    /** The data point's text for a chosen colour (its point on the wheel and its hue, saturation, value). */
    String getStringColorHSV(float[] pointHSV, int[] valueHSV);
}
