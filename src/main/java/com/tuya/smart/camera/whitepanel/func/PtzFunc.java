/*
 * Direction button for the camera panel; tapping it posts empty message 91296 to the handler,
 * ignoring panelId.
 */
package com.tuya.smart.camera.whitepanel.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ui.old.R;

public class PtzFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    /**
     * Sets the fixed content description and the current status on the cached bean each call. Both
     * overwrite whatever was set there before, and setStatus is reflected only on the next fetch.
     */
    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean baseControlBean = super.getControlBean();
        baseControlBean.setContentDescription("tuya_ipc_preview_direction");
        baseControlBean.setStatus(status);
        return baseControlBean;
    }

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91296);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_ptz_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_direction;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

}
