/*
 * Base shortcut params for a device. The shortcut id is a fixed prefix plus devId, and the launch
 * intent targets a fixed component name in the owner context's package. Subclasses fill devId and
 * homeId in parseExtParams, which shortcutId calls first when either id is still null.
 */
package com.tuya.smart.commonbiz.shortcut.device.domain.model;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;

public abstract class DeviceModel implements IShortcutPlugin.Params {

    @Override
    public String shortcutId() {
        if(devId == null || homeId == null) {
            parseExtParams();
        }
        // If devId is still null after parsing, concat throws a NullPointerException.
        return DEVICE_SHORTCUT_ID_PREFIX.concat(devId);
    }

    public abstract void parseExtParams();

    @NonNull
    @Override
    public Intent launchIntent() {
        return new Intent().setComponent(
                new ComponentName(getOwnerContext(), DEFAULT_COMPONENT_CLZ_NAME));
    }

    public static final String EXTRA_KEY_DEV_ID = "shortcut_dev_id";
    public static final String EXTRA_KEY_HOME_ID = "shortcut_home_id";

    public String devId;
    public String homeId;

    private static String DEVICE_SHORTCUT_ID_PREFIX = "device_shortcut_";
    private static final String DEFAULT_COMPONENT_CLZ_NAME = "com.tuya.smart.hometab.activity.shortcut";
    private static final String TAG = "DeviceModel";
}
