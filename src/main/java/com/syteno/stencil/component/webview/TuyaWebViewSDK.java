package com.syteno.stencil.component.webview;

import android.app.Application;

import com.syteno.stencil.component.webview.config.EnvEnum;
import com.syteno.stencil.component.webview.config.TuyaAppParams;

/** The web view SDK's settings: the environment, the app's name and its params, kept for the browser screen. */
public final class TuyaWebViewSDK {
    private static EnvEnum sEnvMode = EnvEnum.ONLINE;
    private static Application sApplication;
    private static String sAppName;
    private static TuyaAppParams sAppParams;

    private TuyaWebViewSDK() {
    }

    public static void setEnvMode(EnvEnum envMode) {
        sEnvMode = envMode;
    }

    public static EnvEnum getEnvMode() {
        return sEnvMode;
    }

    public static void init(Application application, String appName, int flags, TuyaAppParams params) {
        sApplication = application;
        sAppName = appName;
        sAppParams = params;
    }

    public static TuyaAppParams getAppParams() {
        return sAppParams;
    }
}
