/*
 * Adds the echo menu entry, visible when the panel configuration says the device supports echo.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.config.PanelAttributeConfig;

public class FuncEcho extends DevFunc {

    private boolean mIsSupportEcho = false;

    public FuncEcho(int menuId, DeviceBean devInfo) {
        super(menuId);
        // Evaluated once at construction, so isSupport never reflects configuration changes made
        // afterwards.
        mIsSupportEcho = PanelAttributeConfig.isSupportEcho(AppUtils.getContext(), devInfo);
    }

    @Override
    public int getNameResId() {
        return R.string.menu_title_echo;
    }

    @Override
    public boolean isSupport() {
        return mIsSupportEcho;
    }
}
