package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

/**
 * A function of a camera panel's control board: its button (getControlBean) and what a tap on it does
 * (onOperate: a message to the panel's handler).
 */
public interface IPanelFunc {
    String getID();

    ControlFuncBean getControlBean();

    void onOperate(String panelId, Handler handler);

    void setStatus(ControlFuncBean.STATUS status);
}
