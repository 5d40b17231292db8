package com.tuya.smart.jsbridge.utils;

import com.syteno.stencil.app.GlobalConfig;

/** The app's build facts the web container reads: its flavour and whether it is a debug build. */
public final class WebContainerHelper {
    private WebContainerHelper() {
    }

    public static String getFlavor() {
        return GlobalConfig.getFlavor();
    }

    public static boolean isDebug() {
        return GlobalConfig.DEBUG;
    }
}
