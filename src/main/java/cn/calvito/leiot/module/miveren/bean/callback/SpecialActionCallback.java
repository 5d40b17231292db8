/*
 * Declares one no-argument callback for reporting that a control action succeeded.
 */
package cn.calvito.leiot.module.miveren.bean.callback;

public interface SpecialActionCallback {
    /**
     * 蓝牙控制执行成功
     */
    void doActionSuccess();
}
