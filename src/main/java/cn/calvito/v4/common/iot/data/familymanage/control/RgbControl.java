/*
 * Declares changing color by hue and saturation, or by one int.
 */
package cn.calvito.v4.common.iot.data.familymanage.control;

public interface RgbControl {
    void changeRgb(int hue, int staruration);
    void changeRgb(int rgb);
}
