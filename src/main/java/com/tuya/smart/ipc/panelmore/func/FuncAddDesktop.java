/*
 * Settings entry for adding the device to the home screen, offered on phones and hidden when
 * PadUtil reports a tablet.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.utils.PadUtil;

/**
 * 添加到桌面
 *
 */
public class FuncAddDesktop extends DevFunc {

    public FuncAddDesktop(int msgWhat) {
        super(msgWhat);
    }

    @Override
    public int getNameResId() {
        return R.string.speech_add_to_desktop;
    }

    @Override
    public boolean isSupport() {
        return !PadUtil.isPad();
    }

    @Override
    public String dynamicTypeName() {
        // Config key for this entry's dynamic setting.
        return "cameraSetting_addToHomeCfgItem";
    }
}
