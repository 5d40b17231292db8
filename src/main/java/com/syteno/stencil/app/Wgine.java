package com.syteno.stencil.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.tuya.smart.api.MicroContext;

/**
 * The app's build facts: its version name, and the cloud environment it talks to (the app has one
 * cloud, the online one).
 */
public class Wgine {
    public enum Env {
        ONLINE, PREVIEW, DAILY
    }

    public static String appVersion = versionName();

    /** The app's id at the cloud (the client id of its web links): the application's package name. */
    public static String appId = MicroContext.getApplication() == null ? "" : MicroContext.getApplication().getPackageName();

    /** The app's distribution channel tag: none, the app has one channel. */
    public static String appTtid = "";

    public static Env getEnv() {
        return Env.ONLINE;
    }

    private static String versionName() {
        Application app = MicroContext.getApplication();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
