package com.syteno.stencil.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The bundles' other name of {@link ActivityUtils}' start and back calls.
 */
public class BaseActivityUtils {

    public static void startActivity(Activity activity, Intent intent, int direction, boolean finishLastActivity) {
        ActivityUtils.startActivity(activity, intent, direction, finishLastActivity);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int direction, boolean finishLastActivity) {
        ActivityUtils.startActivityForResult(activity, intent, requestCode, direction, finishLastActivity);
    }

    public static void back(Activity activity) {
        ActivityUtils.back(activity);
    }

    public static void back(Activity activity, int direction) {
        ActivityUtils.back(activity, direction);
    }
}
