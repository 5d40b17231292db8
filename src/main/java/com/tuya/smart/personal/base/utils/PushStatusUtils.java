/*
 * Stores the push setting as an int in preferences, defaulting to 1 when it was never set.
 * Updating it also sets the flag that isPushStatusRequested reports.
 */
package com.tuya.smart.personal.base.utils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class PushStatusUtils {

    private static final String SETTING_PUSH_STATUS_REQUESTED = "push_status_requesed";

    public static int getLocalPushStatus() {
        return PreferencesUtil.getInt("setting_push_status", 1);
    }

    public static void updateLocalPushStatus(int enable) {
        PreferencesUtil.set("setting_push_status", enable);
        PreferencesUtil.set(SETTING_PUSH_STATUS_REQUESTED, true);
    }

    public static boolean isPushStatusRequested() {
        return PreferencesUtil.getBoolean(SETTING_PUSH_STATUS_REQUESTED, false);
    }

}
