/*
 * Keeps the push status in app preferences as an int with a default of 1, plus a boolean flag,
 * default false, that records whether a status has been stored.
 */
package com.tuya.smart.message.base.utils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class PushStatusUtils {
    private static final String SETTING_PUSH_STATUS_REQUESTED = "push_status_requesed";

    public static int getLocalPushStatus() {
        return PreferencesUtil.getInt("setting_push_status", 1);
    }


    public static boolean isPushStatusRequested() {
        return PreferencesUtil.getBoolean(SETTING_PUSH_STATUS_REQUESTED, false);
    }

    public static void updateLocalPushStatus(int status) {
        PreferencesUtil.set("setting_push_status", status);
        // This sets the flag, so isPushStatusRequested returns true after the first update.
        PreferencesUtil.set(SETTING_PUSH_STATUS_REQUESTED, true);
    }
}
