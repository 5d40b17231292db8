package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.func.BasePanelFunc;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * A snapshot of the video: the control board's button; a tap sends message 91295 to the panel's handler.
 */
public class CutFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    private final String mDevId;

    public CutFunc(String devId) {
        mDevId = devId;
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean bean = super.getControlBean();
        bean.setStatus(status);
        return bean;
    }

    @Override
    public void onOperate(String panelId, Handler handler) {
        // the camera it is done for
        handler.sendMessage(handler.obtainMessage(91295, mDevId));
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_cut_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_screenshot;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }
}
