// Stand-in for the cloud SDK (not served): the SDK's shared preferences.
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.sdk.TuyaSdk;

public class PreferencesUtil {
    private static SharedPreferences sp() {
        return TuyaSdk.getApplication().getSharedPreferences("tuya_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) { return sp().getBoolean(key, false); }

    public static boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }

    public static String getGlobalPrefrencesKey(String key) { return "global_" + key; }

    public static int getInt(String key, int def) { return sp().getInt(key, def); }

    public static long getLong(String key, long def) { return sp().getLong(key, def); }

    public static String getString(String key) { return sp().getString(key, null); }

    public static String getString(String key, String def) { return sp().getString(key, def); }

    public static void remove(String key) { sp().edit().remove(key).apply(); }

    public static void set(String key, Object value) {
        SharedPreferences.Editor e = sp().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, value == null ? null : String.valueOf(value));
        e.apply();
    }
}
