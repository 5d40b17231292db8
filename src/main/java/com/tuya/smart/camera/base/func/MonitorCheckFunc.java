package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * The camera's motion detection settings: the control board's button; a tap sends message 91297 to the panel's handler.
 */
public class MonitorCheckFunc extends StatusPanelFunc {

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91297);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_monitor_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_motion_detection;
    }
}
