package com.tuya.smart.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, in the order they were created (registered at the bundles' start,
 * LauncherApplicationAgent.onCreate).
 */
public class ActivityStackUtil {

    private static final List<Activity> STACK = new ArrayList<>();
    private static Activity resumed;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                STACK.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                STACK.remove(activity);
                if (resumed == activity) {
                    resumed = null;
                }
            }
        });
    }

    /** The activity last resumed, else the newest live one; null when none is live. */
    public static Activity getForeActivity() {
        if (resumed != null) {
            return resumed;
        }
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    /** Finishes every live activity but those of the given local class name. */
    public static void finishOtherActivity(String localClassName) {
        for (Activity activity : new ArrayList<>(STACK)) {
            if (!activity.getLocalClassName().equals(localClassName)) {
                activity.finish();
            }
        }
    }
}
