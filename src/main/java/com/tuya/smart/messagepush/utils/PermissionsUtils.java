/*
 * Answers whether the app's own package declares a given permission in its manifest, by scanning
 * PackageInfo.requestedPermissions for an exact match. It reports only declaration, not whether
 * the user has granted it. isPermissionPhone and isPermissionSMS run the same scan for CALL_PHONE
 * and RECEIVE_SMS.
 */
package com.tuya.smart.messagepush.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;

public class PermissionsUtils {
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";
    private static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";

    /**
     * A package that declares no permissions gets a null array, so the loop throws inside the try
     * and the result is false, as for any lookup failure.
     */
    public static boolean isPermissionExist(String permission) {
        try {
            String[] permissions = MicroContext.getApplication().getPackageManager().
                    getPackageInfo(MicroContext.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String item : permissions) {
                if (TextUtils.equals(item, permission)) {
                    L.d("MessagePush", "isPermissionHave: " + permission);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same scan as isPermissionExist, fixed to CALL_PHONE.
     */
    public static boolean isPermissionPhone() {
        try {
            String[] permissions = MicroContext.getApplication().getPackageManager().
                    getPackageInfo(MicroContext.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String item : permissions) {
                if (TextUtils.equals(item, CALL_PHONE)) {
                    L.d("MessagePush", "======>Permission CALL_PHONE");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same scan, fixed to RECEIVE_SMS.
     */
    public static boolean isPermissionSMS() {
        try {
            String[] permissions = MicroContext.getApplication().getPackageManager().
                    getPackageInfo(MicroContext.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String item : permissions) {
                if (TextUtils.equals(item, RECEIVE_SMS)) {
                    L.d("MessagePush", "======>Permission RECEIVE_SMS");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
