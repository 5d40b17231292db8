package com.tuya.share.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

final class Utils {

    private final static String PACKAGE_NAME_QQ = "com.tencent.mobileqq";
    private final static String PACKAGE_NAME_WX = "com.tencent.mm";

    /**
     * Avoids android.os.FileUriExposedException when sharing file URIs.
     */
    static void disableStrictMode() {
        // The hidden StrictMode method is reached by reflection only from Android N (API 24),
        // where FileUriExposedException starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method disableDeathOnFileUriExposure = StrictMode.class.getDeclaredMethod(
                    "disableDeathOnFileUriExposure");
                // A missing or blocked method is swallowed, so the call may silently do nothing.
                disableDeathOnFileUriExposure.invoke(null);
            } catch (Exception ex) {
                // ignored
            }
        }
    }

    /**
     * Check whether the Android System has installed corresponding Application or not??
     * @param context Context
     * @param pkgName PackageName of Application
     * @return true if has install, otherwise false
     */
    static boolean isApkInstalled(@NonNull Context context, @NonNull String pkgName) {
        // Lists every installed package and compares names; on newer Android versions, package
        // visibility rules can hide apps from this list, and a hidden app is then reported as not
        // installed.
        List<PackageInfo> pkgInfoList = context.getPackageManager().getInstalledPackages(0);
        if (pkgInfoList != null) {
            for (PackageInfo info : pkgInfoList) {
                if (pkgName.equals(info.packageName))
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * File exists ?
     * @param filePath file path
     * @return if exist return true, otherwise false
     */
    static boolean isFileExist(@Nullable String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    /**
     * Is Network connected.
     * @param context Context.
     * @return true if connected, otherwise false.
     */
    static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        // Counts a network that is still connecting as connected.
        return networkInfo.isConnectedOrConnecting();
    }

    /**
     * Is QQ Installed.
     * @param context Context.
     * @return true if installed, otherwise false.
     */
    static boolean isQQInstalled(@NonNull Context context) {
        return isApkInstalled(context, PACKAGE_NAME_QQ);
    }

    /**
     * RemoteUrl with HTTP ?
     * @param imageUrl url of image
     * @return true if url starts with schema, otherwise false
     */
    static boolean isRemoteUrl(String imageUrl) {
        // The "https" check is covered by the "http" prefix; any string starting with "http"
        // counts, including ones without "://".
        return !TextUtils.isEmpty(imageUrl) &&
            (imageUrl.startsWith("http") || imageUrl.startsWith("https"));
    }

    /**
     * Is WeChat Installed.
     * @param context Context.
     * @return true if installed, otherwise false.
     */
    static boolean isWXInstalled(@NonNull Context context) {
        return isApkInstalled(context, PACKAGE_NAME_WX);
    }

}
