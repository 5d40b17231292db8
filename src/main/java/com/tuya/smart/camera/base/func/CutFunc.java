package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * A snapshot of the video: the control board's button; a tap sends message 91295 to the panel's handler.
 */
public class CutFunc extends StatusPanelFunc {

    private final String mDevId;

    public CutFunc(String devId) {
        mDevId = devId;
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
}
