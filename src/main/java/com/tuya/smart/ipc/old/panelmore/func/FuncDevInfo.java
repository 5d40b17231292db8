package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.ui.old.R;

/**
 * The device information row; a click opens it.
 */
public class FuncDevInfo extends DevFunc {

    public FuncDevInfo(int msgCode) {
        super(msgCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_device_info;
    }
}
