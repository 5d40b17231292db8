package com.syteno.stencil.config;

import android.content.Context;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * What a device's panel offers beside its own controls. Linking a device to Amazon Echo is a
 * sign-in service of Amazon's that this app can't reach, so no device offers it.
 */
public final class PanelAttributeConfig {

    private PanelAttributeConfig() {
    }

    public static boolean isSupportEcho(Context context, DeviceBean deviceBean) {
        return false;
    }
}
