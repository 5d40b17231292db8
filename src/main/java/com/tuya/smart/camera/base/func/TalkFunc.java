package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * Talking to the camera (talkback): the control board's button; a tap sends message 91293 to the panel's handler.
 */
public class TalkFunc extends StatusPanelFunc {

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91293);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_talk_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_speak;
    }
}
