package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * The camera's recordings (playback): the control board's button; a tap sends message 91299 to the panel's handler.
 */
public class PlayBackFunc extends StatusPanelFunc {

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91299);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_playback_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_playback;
    }
}
