package com.tuya.smart.camera.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open camera screens, so that all of them can be closed at once (the camera is gone or
 * its firmware is being replaced).
 */
public class ActivityUtils {
    private static final List<Activity> sCameraActivities = new ArrayList<>();

    public static void attachActivity(Activity activity) {
        sCameraActivities.add(activity);
    }

    public static void detachActivity(Activity activity) {
        sCameraActivities.remove(activity);
    }

    public static void finishCamera() {
        for (Activity activity : new ArrayList<>(sCameraActivities)) {
            activity.finish();
        }
    }
}
