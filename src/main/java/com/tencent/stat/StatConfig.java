package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * The statistics settings: the log sink, whether SDK errors are reported, and the app's channel,
 * device id and user ids, kept in the "mta_config" preferences.
 */
public class StatConfig {
    static final String PREFS = "mta_config";
    private static StatLogSink logSink;
    private static boolean errorReportEnabled = true;

    public static StatLogSink getLogSink() {
        return logSink;
    }

    public static void setLogSink(StatLogSink sink) {
        logSink = sink;
    }

    public static boolean isErrorReportEnabled() {
        return errorReportEnabled;
    }

    /** The channel the app was installed from: its manifest's "InstallChannel" meta-data. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("InstallChannel");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This device's id, made once and kept. */
    public static synchronized String getMid(Context context) {
        SharedPreferences prefs = prefs(context);
        String mid = prefs.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mid", mid).apply();
        }
        return mid;
    }

    public static String getQqNumber(Context context) {
        return prefs(context).getString("qq", null);
    }

    public static String getCustomUserId(Context context) {
        return prefs(context).getString("cui", null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
