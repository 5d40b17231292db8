package com.syteno.stencil.app;

import com.tuya.smart.tuyapackconfig.PackConfig;

/** The app's UI settings from its pack config. */
public final class AppUiSdkConfig {
    private AppUiSdkConfig() {
    }

    /** Whether the bundles' home page is the app's home (the pack config's "is_use_tuya_home"; off by default). */
    public static boolean isUseTuyaHome() {
        return PackConfig.getBoolean("is_use_tuya_home", false);
    }
}
