/*
 * Static helpers that query and control the running app through the Application held by
 * TYAppConfig. They check whether a package is installed, whether the app is in the background or
 * locked, and the app's version name and label. They can also relaunch the app through its
 * launcher intent. The deprecated overloads ignore their Context and delegate to the context-free
 * versions.
 */
package com.tuya.smart.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.tyutils.config.TYAppConfig;
import com.tuya.tyutils.logger.TYLogUtil;

import java.util.List;

/**
 * Application utils
 */
public final class ApplicationUtil {

    /**
     * The context argument is unused.
     */
    @Deprecated
    public static String getAppVersionName(Context context) {
        return getAppVersionName();
    }

    @Deprecated
    public static String getApplicationName(Context context, String packageName) {
        return getApplicationName(packageName);
    }

    /**
     * Check whether the app is installed
     *
     * @param packageName the pkg name of app
     * @return True means already installed
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager packageManager = TYAppConfig.getApplication().getPackageManager();
        try {
            // The returned info is discarded: a found package gives true, and
            // NameNotFoundException gives false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断应用所属进程是否处于后台（或锁屏）。
     */
    public static boolean isApplicationBroughtToBackground() {
        String pkgName = TYAppConfig.getApplication().getApplicationContext().getPackageName();
        boolean isBrought = false;

        ActivityManager am = (ActivityManager) TYAppConfig.getApplication().
                getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) TYAppConfig.getApplication().
                getSystemService(Context.KEYGUARD_SERVICE);
        if (am == null)
            return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // startsWith also matches processes named with a suffix after the package name. The
            // loop stops at the first match in list order, so the result reflects only that
            // process.
            if (appProcess.processName.startsWith(pkgName)) {
                int appStatus = appProcess.importance;
                // The app counts as background when importance is neither FOREGROUND nor VISIBLE.
                // A locked keyguard also counts, even for a foreground process.
                isBrought = appStatus != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appStatus != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLocked = km.inKeyguardRestrictedInputMode();
                isBrought = isBrought || isLocked;
                break;
            }
        }
        // Stays false when no process name matches.
        return isBrought;
    }

    /**
     * 重新启动应用
     *
     * @param killProcess true 强行杀掉应用程序的进程，false 不杀
     */
    public static void relaunchApp(boolean killProcess) {
        Application app = TYAppConfig.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher activity there is no intent, so this logs and returns.
        if (intent == null) {
            TYLogUtil.e("ApplicationUtil", "Didn't exist launcher activity.");
            return;
        }
        // NEW_TASK is needed to start from the Application context, and CLEAR_TASK removes the
        // current task so the launcher activity starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        if (!killProcess)
            return;

        // 杀掉进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void restartApplication() {
        Application app = TYAppConfig.getApplication();
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Unlike relaunchApp, this does not clear the task.
        if (intent == null) {
            TYLogUtil.e("ApplicationUtil", "Didn't exist launcher activity.");
            return;
        }
        // CLEAR_TOP finishes activities above an existing launcher activity instead of rebuilding
        // the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        app.startActivity(intent);
    }

    /**
     * 获取当前应用程序的版本名。
     */
    public static String getAppVersionName() {
        // Falls back to "0" when the lookup throws or versionName is null or empty, so the result
        // is never null.
        String versionName = "0";
        String value;
        try {
            value = TYAppConfig.getApplication().getPackageManager().
                    getPackageInfo(TYAppConfig.getApplication().getPackageName(), 0).versionName;
            versionName = value;
            if (TextUtils.isEmpty(versionName)) {
                versionName = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Get application name
     *
     * @param packageName the pkg name of app
     * @return the name of app
     */
    public static String getApplicationName(String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = TYAppConfig.getApplication().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields null.
            return null;
        }
        // The CharSequence label from PackageManager is cast to String.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }


}
