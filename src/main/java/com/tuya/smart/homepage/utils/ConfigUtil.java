/*
 * Builds and parses the string ids of home-page UI items, where a device id gets the prefix "dev-"
 * and a group's numeric id gets "group-", so the prefix checks can tell the two apart. It also
 * reads two boolean resources to decide BLE support.
 */
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.api.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public final class ConfigUtil {

    private ConfigUtil() {
    }

    /**
     * A null bean yields just "dev-", which isDevice still accepts.
     */
    public static String generateUIBeanID(DeviceBean bean) {
        return "dev-" + getClientId(bean);
    }

    public static String getClientId(DeviceBean bean) {
        if (bean != null) {
            return bean.getDevId();
        } else {
            return "";
        }
    }

    /**
     * True when either the BLE flag or the BLE mesh resource flag is set.
     */
    public static boolean hasSupportBLE(Context context) {
        boolean isNeedBlemesh = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        return context.getResources().getBoolean(R.bool.is_need_ble_support) || isNeedBlemesh;
    }

    public static boolean isDevice(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.startsWith("dev-");
        }
    }

    public static boolean isGroup(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.startsWith("group-");
        }
    }

    /**
     * Drops the first four characters, the length of "dev-", without checking the prefix, so the
     * input should already pass isDevice.
     */
    public static String parseDevIdFromUIBeanId(String uiId) {
        if (TextUtils.isEmpty(uiId)) {
            return "";
        } else {
            return uiId.substring(4);
        }
    }

    /**
     * Drops the six characters of "group-" and parses the rest, so "group-42" gives 42. An empty
     * id gives -1, and a non-numeric rest throws NumberFormatException.
     */
    public static long parseGroupIdFromUIBeanId(String uiId) {
        if (TextUtils.isEmpty(uiId)) {
            return -1;
        } else {
            return Long.parseLong(uiId.substring(6));
        }
    }

    public static String generateUIBeanID(GroupBean bean) {
        return "group-" + getClientId(bean);
    }

    public static String getClientId(GroupBean bean) {
        if (bean != null) {
            return String.valueOf(bean.getId());
        } else {
            return "";
        }
    }
}
