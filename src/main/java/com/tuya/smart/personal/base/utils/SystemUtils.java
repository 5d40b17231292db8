/*
 * Checks whether the device's SDK level, or a given level, is one of API levels 26, 27 or 28, and
 * logs the result.
 */
package com.tuya.smart.personal.base.utils;

import android.os.Build;

import com.tuya.smart.android.common.utils.L;

public class SystemUtils {

    private static final int[] targetVersions = {26, 27, 28};

    public static boolean checkTargetVersion() {
        return checkTargetVersion(getSystemVersion());
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Only an exact match counts, so 25 or 29 return false. The log tag carries the tested level.
     */
    public static boolean checkTargetVersion(int version) {
        for (int targetVersion : targetVersions) {
            if (version == targetVersion) {
                L.d("checkTargetVersion" + version, "true");
                return true;
            }
        }
        L.d("checkTargetVersion" + version, "false");
        return false;
    }

}
