package com.syteno.stencil.app;

import android.app.Activity;

import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundles' view of the app's live activities: the activity in front, finishing the others or all of them.
 * The app's AppManager follows every activity from the start; an activity attached here is kept as well.
 */
public class Constant {

    private static final List<Activity> ATTACHED = new ArrayList<>();

    private Constant() {
    }

    public static synchronized void attachActivity(Activity activity) {
        ATTACHED.removeIf(a -> a.isFinishing() || a.isDestroyed());
        if (!ATTACHED.contains(activity)) {
            ATTACHED.add(activity);
        }
    }

    private static synchronized List<Activity> live() {
        ATTACHED.removeIf(a -> a.isFinishing() || a.isDestroyed());
        List<Activity> all = AppManager.getAppManager().getActivityList();
        for (Activity activity : ATTACHED) {
            if (!all.contains(activity)) {
                all.add(activity);
            }
        }
        all.removeIf(a -> a.isFinishing() || a.isDestroyed());
        return all;
    }

    /** The activity in front, or null when none is alive. */
    public static Activity getForeActivity() {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null && !top.isFinishing()) {
            return top;
        }
        List<Activity> all = live();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Finishes every live activity but those of the given class name (an activity's local class name). */
    public static void finishOtherActivity(String keepClassName) {
        for (Activity activity : live()) {
            if (!activity.getLocalClassName().equals(keepClassName) && !activity.getClass().getName().equals(keepClassName)) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity but the one in front. */
    public static void finishOtherActivity() {
        Activity fore = getForeActivity();
        for (Activity activity : live()) {
            if (activity != fore) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity. */
    public static void finishActivity() {
        for (Activity activity : live()) {
            activity.finish();
        }
    }

    public static void exitApplication() {
        finishActivity();
    }
}
