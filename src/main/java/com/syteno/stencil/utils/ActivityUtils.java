package com.syteno.stencil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.utils.ActivityStackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and leaves screens with a transition (direction 0 is the system's own transition, any other
 * a fade), and keeps the camera screens that attach themselves so that finishCamera closes them.
 */
public class ActivityUtils {

    private static final List<Activity> sCameraActivities = new ArrayList<>();

    public static void startActivity(Activity activity, Intent intent, int direction, boolean finishLastActivity) {
        startActivityForResult(activity, intent, -1, direction, finishLastActivity);
    }

    /** A negative request code starts the screen without waiting for a result. */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int direction, boolean finishLastActivity) {
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        overridePendingTransition(activity, direction);
        if (finishLastActivity) {
            activity.finish();
        }
    }

    public static void back(Context context) {
        back(context, 0);
    }

    public static void back(Context context, int direction) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
            overridePendingTransition(context, direction);
        }
    }

    public static void overridePendingTransition(Context context, int direction) {
        if (direction != 0 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** The screen in front, null when none is resumed. */
    public static Activity getTopActivity() {
        return ActivityStackUtil.getForeActivity();
    }

    public static synchronized void attachActivity(Activity activity) {
        if (activity != null && !sCameraActivities.contains(activity)) {
            sCameraActivities.add(activity);
        }
    }

    public static synchronized void detachActivity(Activity activity) {
        sCameraActivities.remove(activity);
    }

    /** Closes every attached camera screen. */
    public static synchronized void finishCamera() {
        for (Activity activity : new ArrayList<>(sCameraActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sCameraActivities.clear();
    }
}
