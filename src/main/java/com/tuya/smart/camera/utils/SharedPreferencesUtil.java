package com.tuya.smart.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A camera's own preferences (its talk mode and the like), kept per device id.
 */
public class SharedPreferencesUtil {

    /** The file of the statics set/get: flags of the app's camera screens (an album moved, ...). */
    private static final String COMMON = "camera_common";

    private final SharedPreferences mPreferences;

    public static void set(String key, boolean value) {
        new SharedPreferencesUtil(AppUtils.getContext(), COMMON).putBooleanValue(key, value);
    }

    public static boolean get(String key) {
        return new SharedPreferencesUtil(AppUtils.getContext(), COMMON).getBooleanValue(key, false);
    }

    public SharedPreferencesUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
