/*
 * Reports whether the echo entry is supported, using a check made once in the constructor from the
 * device bean and the app context; the remaining behaviour comes from DevFunc.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.config.PanelAttributeConfig;

public class FuncEcho extends DevFunc {
    private boolean mIsSupportEcho = false;

    public FuncEcho(int shareType, DeviceBean deviceBean) {
        super(shareType);
        // Cached at construction, so later changes to the device bean do not change isSupport.
        mIsSupportEcho = PanelAttributeConfig.isSupportEcho(AppUtils.getContext(), deviceBean);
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
