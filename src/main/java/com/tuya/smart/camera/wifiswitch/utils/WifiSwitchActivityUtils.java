/*
 * Keeps a static list of weak references to open activities so they can later be finished
 * together. Callers attach activities as they open and may detach them. finishActivity then
 * finishes every still-live one, last to first, and empties the list. Weak references let
 * collected activities drop out without this class holding them alive.
 */
package com.tuya.smart.camera.wifiswitch.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 维护当前活动的Activity集合类
 */
public final class WifiSwitchActivityUtils {
    private static ArrayList<WeakReference<Activity>> activityStack = new ArrayList<>();

    private WifiSwitchActivityUtils() {
    }

    public static void attachActivity(Activity activity) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        int index = activityStack.indexOf(reference);
        if (index == -1) {
            activityStack.add(reference);
        }
    }

    public static void detachActivity(Activity activity) {

        // isAttachActivity is true when the list is empty, so there is nothing to remove.
        if (isAttachActivity()) {
            return;
        }

        // Matches are gathered first and removed after the loop, comparing each referent by
        // identity with the given activity.
        ArrayList<WeakReference<Activity>> needRemoveList = new ArrayList<>();
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> reference = activityStack.get(i);
            if (reference != null && reference.get() == activity) {
                needRemoveList.add(reference);
            }
        }
        activityStack.removeAll(needRemoveList);
        needRemoveList.clear();
    }

    /**
     * finish所有的Activity，这个操作必须在每个activity已经attach上去的前提下进行，否则该方法没有什么效果。
     */
    public static void finishActivity() {
        if (activityStack.size() == 0) {
            return;
        }
        try {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                // If the list has shrunk to exactly i entries while finishing, the method returns
                // early and leaves the list uncleared.
                if (activityStack.size() == i) {
                    return;
                }
                WeakReference<Activity> reference = activityStack.get(i);
                if (reference != null && reference.get() != null && !reference.get().isFinishing()) {
                    reference.get().finish();
                }
            }
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAttachActivity() {
        return activityStack.isEmpty();
    }
}
