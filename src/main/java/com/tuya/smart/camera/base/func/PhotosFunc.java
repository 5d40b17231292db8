package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * The album of snapshots and recordings: the control board's button; a tap sends message 91300 to the panel's handler.
 */
public class PhotosFunc extends StatusPanelFunc {

    @Override
    public void onOperate(String panelId, Handler handler) {
        handler.sendEmptyMessage(91300);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_photos_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_photos;
    }
}
