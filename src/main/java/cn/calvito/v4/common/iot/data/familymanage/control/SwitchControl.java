/*
 * Declares turning on, turning off and reading the switch state.
 */
package cn.calvito.v4.common.iot.data.familymanage.control;

public interface SwitchControl {

    /**
     * 打开
     */
    void turnOn();

    /**
     * 关闭
     */
    void turnOff();

    boolean getSwitchStatus();
}
