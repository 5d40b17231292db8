/*
 * Stores the user's push-notification setting as an int in shared preferences, and sets a flag
 * once the setting has been written at least once.
 */
package com.tuya.com.personal_setting.utils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class PushStatusUtils {
    private static final String SETTING_PUSH_STATUS_REQUESTED = "push_status_requesed";

    public static int getLocalPushStatus() {
        // Falls back to 1 when nothing has been stored yet.
        Integer status = PreferencesUtil.getInt("setting_push_status", 1);
        return status;
    }

    public static void updateLocalPushStatus(int status) {
        PreferencesUtil.set("setting_push_status", status);
        // The flag is set on every update, so isPushStatusRequested stays false only until the
        // first call here.
        PreferencesUtil.set(SETTING_PUSH_STATUS_REQUESTED, true);
    }

    public static boolean isPushStatusRequested() {
        return PreferencesUtil.getBoolean(SETTING_PUSH_STATUS_REQUESTED, false);
    }


}
