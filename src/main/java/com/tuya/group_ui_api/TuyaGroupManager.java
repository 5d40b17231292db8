package com.tuya.group_ui_api;

import android.app.Activity;

import com.tuya.smart.group.utils.RouterUtils;

/**
 * The group bundle's entry for the panels' "more" screens: opens the screen that makes a group
 * from a device, or edits a group, by the device's or group's kind.
 */
public class TuyaGroupManager {

    private static final TuyaGroupManager INSTANCE = new TuyaGroupManager();

    public static TuyaGroupManager getInstance() {
        return INSTANCE;
    }

    public GroupState createGroup(Activity activity, String devId) {
        return RouterUtils.jumpCreateGroup(activity, devId);
    }

    public GroupState editGroup(Activity activity, long groupId) {
        return RouterUtils.jumpEditGroup(activity, groupId);
    }
}
