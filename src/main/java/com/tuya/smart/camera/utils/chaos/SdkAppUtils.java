/*
 * Reads the display label and version name of an installed package through PackageManager,
 * defaulting to the calling app's own package.
 */
package com.tuya.smart.camera.utils.chaos;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class SdkAppUtils {

    public static String getAppName(@NonNull Context context) {
        return getAppName(context, getPackageName(context));
    }

    public static String getAppName(@NonNull Context context, @NonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        //取得包管理
        String appName = "";
        try {
            //此处去得包信息的ApplicationInfo，进而拿到label
            appName=pm.getApplicationInfo(packageName,0).loadLabel(pm).toString();
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPackageName(@NonNull Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(@NonNull Context context) {
        return getVersionName(context, getPackageName(context));
    }

    public static String getVersionName(@NonNull Context context, @NonNull String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
