package com.tuya.smart.activator.ui.body.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The pairing screens that are open, oldest first: each screen pushes itself when created and pops
 * itself when destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getInst() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        mActivities.push(activity);
    }

    public synchronized void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Closes every pairing screen that is open (the module closes). */
    public synchronized void finishAll() {
        for (Activity activity : new java.util.ArrayList<>(mActivities)) activity.finish();
    }
}
