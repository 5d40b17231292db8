/*
 * Defines a device-level settings entry for scenes and automation. It is offered only on non-pad
 * devices where the app configuration enables scenes, and it supplies just a type name and a title
 * resource.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.config.TuyaAppConfig;
import com.syteno.stencil.utils.PadUtil;

/**
 * @description:手动和自动
 */
public class FuncManualAndSmart extends DevFunc {

    public FuncManualAndSmart(int which) {
        super(which);
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_autoItem";
    }

    @Override
    public int getNameResId() {
        return R.string.ty_scene_and_automation;
    }

    @Override
    public boolean isSupport() {
        return !PadUtil.isPad()
                && TuyaAppConfig.getAppConfigBean(AppUtils.getContext()).isSupportScene();
    }
}
