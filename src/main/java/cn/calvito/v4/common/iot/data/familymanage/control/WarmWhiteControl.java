/*
 * Declares reading and changing an int value named wy.
 */
package cn.calvito.v4.common.iot.data.familymanage.control;

public interface WarmWhiteControl {
    int getWy();

    void changeWy(int wy);

}
