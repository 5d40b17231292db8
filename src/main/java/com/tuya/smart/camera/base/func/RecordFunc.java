package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * Recording the video to the phone: the control board's button; a tap sends message 91294 to the panel's handler.
 */
public class RecordFunc extends StatusPanelFunc {

    private final String mDevId;

    public RecordFunc(String devId) {
        mDevId = devId;
    }

    @Override
    public void onOperate(String panelId, Handler handler) {
        // the camera it is done for
        handler.sendMessage(handler.obtainMessage(91294, mDevId));
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_record_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_record;
    }
}
