/*
 * Static helpers for package lookup and foreground state. appIsExist scans the installed packages
 * for an exact name. isRunningForeground asks the Tuya lifecycle callback of the application.
 * setTopApp brings this app's task to the front, but only when that callback reports the app is
 * not already in the foreground.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tuya.smart.android.device.utils.TuyaActivityLifecycleCallback;

import java.util.List;

public class SystemHelper {

    public static boolean appIsExist(Context context, String packagename) {
        List<PackageInfo> packageInfos = null;
        // A blank or whitespace-only name returns false without querying the package manager, and
        // a null name throws on trim.
        if (!"".equals(packagename.trim())) {
            packageInfos = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isRunningForeground(Context context) {
        return TuyaActivityLifecycleCallback.getInstance((Application) context.getApplicationContext()).isForeground();
    }

    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running tasks are checked. The first task whose top activity belongs to this
        // package is moved to the front.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : list) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                return;
            }
        }
    }
}
