/*
 * Light button for the camera panel; tapping it posts empty message 91298 to the given handler,
 * ignoring panelId.
 */
package com.tuya.smart.camera.whitepanel.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ui.old.R;

public class BlubFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    /**
     * Copies the locally held status onto the shared cached bean on every call, so a setStatus
     * change shows up only at the next getControlBean.
     */
    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean baseControlBean = super.getControlBean();
        baseControlBean.setStatus(status);
        return baseControlBean;
    }

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91298);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_lamp_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_light;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }
}
