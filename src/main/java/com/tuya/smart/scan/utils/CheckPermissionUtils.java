package com.tuya.smart.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.utils.ToastUtil;

public class CheckPermissionUtils {

    private static final String TAG = "CheckPermissionUtils";


    /**
     * check if self granted permission
     * if the sdkVersion < 23, return true.
     *
     * @param perm
     * @return
     */
    public static boolean checkSinglePermission(String perm, Context context) {
        // Android M, try the PermissionChecker
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions only exist from Android M on, so older platforms always count as
            // granted.
            return true;
        }

        // If the package lookup fails, this stays 0, which sends the check down the
        // PermissionChecker branch below.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Holds "denied", not "granted", so the return below negates it.
        boolean result = false;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            result = ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED;
        } else {
            // targetSdkVersion < Android M, we have to use PermissionChecker
            result = PermissionChecker.checkSelfPermission(context, perm)
                    != PermissionChecker.PERMISSION_GRANTED;
        }
        return !result;
    }
    /**
     * The activity argument is ignored; all members are static.
     */
    public CheckPermissionUtils(Activity context) {

    }



    /**
     * request the single permission
     * if need to request, return false, or return true;
     *
     * @param perm        the permission to be requested
     * @param requestCode
     * @return
     */
    public static boolean requestPermission(Activity context, String perm, int requestCode) {  //直接申请权限
        // An empty message means no toast is shown when the rationale case is hit.
        return requestPermission(context, perm, requestCode, "");
    }

    /**
     * request the single permission
     * if need to request, return false, or return true;
     *
     * @param perm            the permission to be requested
     * @param requestCode
     * @param rationalMessage show toast message when permission is rejected
     * @return
     */
    public static boolean requestPermission(Activity context, String perm, int requestCode, String rationalMessage) {  //直接申请权限
        // Android M, try the PermissionChecker
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (!selfPermissionGranted(context, perm)) {
//            此处判断是否勾选禁止后不再询问的选项
// In an educational UI, explain to the user why your app requires this
// permission for a specific feature to behave as expected, and what
// features are disabled if it's not granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    perm)) {
                // In the rationale case the system dialog is not opened; the caller must request
                // again after explaining.
                if (!TextUtils.isEmpty(rationalMessage)) {
                    ToastUtil.showToast(context,rationalMessage);
                }
                return false;
            } else {
                ActivityCompat.requestPermissions(context,
                        new String[]{perm}, requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * Mirrors checkSinglePermission, but on the M+ target path both the platform and the compat
     * check must report granted.
     */
    private static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = false;

        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Logs 0 when the package lookup failed.
        L.d(TAG, "selfPermissionGranted targetSdkVersion " + targetSdkVersion);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
                L.d(TAG, "targetSdkVersion >= Android M, we can Context#checkSelfPermission " + result);
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
                L.d(TAG, "targetSdkVersion < Android M, we have to use PermissionChecker " + result);
            }
        } else {
            result = true;
        }

        return result;
    }

    /** Whether the app's manifest asks for the permission at all. */
    public static boolean checkIsRegistPer(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (TextUtils.equals(requested, permission)) return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, e.getMessage());
        }
        return false;
    }
}
