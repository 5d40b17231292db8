package com.syteno.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The stencil's runtime-permission helper: the static checks and requests of the scan bundle's
 * CheckPermissionUtils, plus the checks of one activity's permissions.
 */
public class CheckPermissionUtils extends com.tuya.smart.scan.utils.CheckPermissionUtils {

    private final Activity mActivity;

    public CheckPermissionUtils(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(mActivity, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the permission is granted; if not, asks for it with the request code. */
    public boolean checkSinglePermission(String perm, int requestCode) {
        if (hasPermission(perm)) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity, new String[]{perm}, requestCode);
        return false;
    }
}
