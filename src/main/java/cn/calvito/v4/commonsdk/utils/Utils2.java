package cn.calvito.v4.commonsdk.utils;

import android.app.Application;

/**
 * Holds the Application for utilities that have no context of their own; set once at start.
 */
public final class Utils2 {
    private static Application app;

    private Utils2() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils2.init has not been called");
        }
        return app;
    }

    public static PreferenceUtils getSpUtils() {
        return PreferenceUtils.getInstance();
    }
}
