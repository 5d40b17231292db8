/*
 * Checks whether the app currently holds one given permission, returning true only when
 * PermissionChecker reports PERMISSION_GRANTED; any other result, including a denial, gives false.
 */
package com.tuya.smart.rnplugin.tyrctaudiospectrumanager;

import android.content.Context;

import androidx.core.content.PermissionChecker;

public class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isHoldSinglePermission(Context context, String permission) {
        boolean result = false;
        int perRet = PermissionChecker.checkSelfPermission(context, permission);
        if (perRet == PermissionChecker.PERMISSION_GRANTED) {
            result = true;

        }

        return result;
    }

}
