package com.syteno.stencil.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.tuya.smart.api.MicroContext;

/** The running app: its Application, and whether it is a debuggable build. */
public class GlobalConfig {
    public static boolean DEBUG = MicroContext.getApplication() != null
            && (MicroContext.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    public static Application getApplication() {
        return MicroContext.getApplication();
    }

    /** The app's distribution channel tag (Wgine's). */
    public static String getFlavor() {
        return Wgine.appTtid;
    }

    public static String getVersionName() {
        return Wgine.appVersion;
    }
}
