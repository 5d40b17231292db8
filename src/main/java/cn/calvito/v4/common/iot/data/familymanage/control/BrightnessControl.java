/*
 * Declares reading and changing a brightness level as an int.
 */
package cn.calvito.v4.common.iot.data.familymanage.control;

public interface BrightnessControl {

    /**
     * 获取亮度
     */
    int getBrightness();


    /**
     * 改变亮度
     */
    void changeBrightness(int brightness);

}
