/*
 * Playback calendar button for the camera panel; tapping it posts empty message 91291 to the given
 * handler, and panelId is not used.
 */
package com.tuya.smart.camera.whitepanel.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ui.old.R;

public class PlaybackDateFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    /**
     * Status lives in this object and is written onto the cached base bean each time the bean is
     * fetched, so callers must fetch again after setStatus.
     */
    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean baseControlBean = super.getControlBean();
        baseControlBean.setStatus(status);
        return baseControlBean;
    }

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91291);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_calender_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_calendar;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }
}
