package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.ui.old.R;

/**
 * The basic settings row (picture, lights, talk mode); a click opens them.
 */
public class FuncBaseSetting extends DevFunc {

    public FuncBaseSetting(int msgCode) {
        super(msgCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_feature_list;
    }
}
