// Stand-in for the cloud SDK (not served): TuyaActivityLifecycleCallback, written from its callers.
package com.tuya.smart.android.device.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the app's activities: the app is in the foreground while one of them is started. */
public class TuyaActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static TuyaActivityLifecycleCallback instance;
    private int started;

    /** The one tracker, registered with the application on the first call (the SDK's start makes it). */
    public static synchronized TuyaActivityLifecycleCallback getInstance(Application application) {
        if (instance == null) {
            instance = new TuyaActivityLifecycleCallback();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
