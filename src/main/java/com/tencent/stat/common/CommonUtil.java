package com.tencent.stat.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.tencent.stat.StatConfig;

import java.io.File;

/**
 * Reads the device and app details that reports carry. Sizes are "free/total" in megabytes.
 */
public class CommonUtil {
    private static final String TAG = "MtaSDK";

    public static DebugLogger createLogger() {
        return new DebugLogger(TAG);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimOperator();
    }

    /** 1 where the su binary is present, else 0. */
    public static int getJailbreakFlag(Context context) {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static String getStorageInfo(Context context) {
        return sizes(Environment.getExternalStorageDirectory());
    }

    public static String getRomInfo() {
        return sizes(Environment.getDataDirectory());
    }

    public static String getRamInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (info.availMem >> 20) + "/" + (info.totalMem >> 20);
    }

    /** The app's installer package. */
    public static String getSenderId(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static Object getCpuInfo(Context context) {
        return Runtime.getRuntime().availableProcessors() + " cores " + Build.HARDWARE;
    }

    /** The channel of the first start, kept once read. */
    public static String getLaunchChannel(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mta_config", Context.MODE_PRIVATE);
        String channel = prefs.getString("launch_channel", null);
        if (channel == null) {
            channel = StatConfig.getChannel(context);
            if (channel != null) {
                prefs.edit().putString("launch_channel", channel).apply();
            }
        }
        return channel;
    }

    public static String getPackageChannel(Context context) {
        return StatConfig.getChannel(context);
    }

    /** Whether the device has a back camera: "1" or "0". */
    public static String getCameraInfo(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? "1" : "0";
    }

    /** The id of the app's foreground task, or null where none is known. */
    public static Integer getTaskId(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getAppTasks().isEmpty()) {
            return null;
        }
        return am.getAppTasks().get(0).getTaskInfo().id;
    }

    private static String sizes(File dir) {
        try {
            StatFs fs = new StatFs(dir.getPath());
            return (fs.getAvailableBytes() >> 20) + "/" + (fs.getTotalBytes() >> 20);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
