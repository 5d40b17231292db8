package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.ui.old.R;

/**
 * The row that shares the camera with other accounts; a click opens the sharing screen.
 */
public class FuncShare extends DevFunc {

    public FuncShare(int msgCode) {
        super(msgCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_share_device;
    }
}
