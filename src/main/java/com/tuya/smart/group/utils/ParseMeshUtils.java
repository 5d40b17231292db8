/*
 * Provides one static helper that returns a device category's main vendor id, the text before its
 * first comma, or "" for empty input.
 */
package com.tuya.smart.group.utils;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public final class ParseMeshUtils {

    public static final String TAG = "ParseMeshUtils";

    /**
     * 获取mesh下设备的主厂家ID
     */
    public static String getDeviceMainVenderId(String category) {
        L.d(TAG, "getDeviceMainVenderId " + category);
        if (!TextUtils.isEmpty(category)) {
            return category.split(",")[0];
        }
        return "";
    }

    private ParseMeshUtils(){}

}
