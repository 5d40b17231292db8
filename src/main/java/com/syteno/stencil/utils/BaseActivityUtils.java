package com.syteno.stencil.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts and leaves screens with a transition: direction 0 is the system's own transition, any
 * other a fade.
 */
public class BaseActivityUtils {

    public static void startActivity(Activity activity, Intent intent, int direction, boolean finishLastActivity) {
        startActivityForResult(activity, intent, -1, direction, finishLastActivity);
    }

    /** A negative request code starts the screen without waiting for a result. */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int direction, boolean finishLastActivity) {
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        overrideTransition(activity, direction);
        if (finishLastActivity) {
            activity.finish();
        }
    }

    public static void back(Activity activity) {
        back(activity, 0);
    }

    public static void back(Activity activity, int direction) {
        if (activity == null) {
            return;
        }
        activity.finish();
        overrideTransition(activity, direction);
    }

    private static void overrideTransition(Activity activity, int direction) {
        if (direction != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
