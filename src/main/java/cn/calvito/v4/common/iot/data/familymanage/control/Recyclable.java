/*
 * Declares one callback, onRecyce, that releases an object's data.
 */
package cn.calvito.v4.common.iot.data.familymanage.control;

public interface Recyclable {
    /**
     * 释放数据数据
     */
    void onRecyce();
}
