package com.syteno.stencil.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named settings file of one feature (scene logs, night mode ...).
 */
public class SecuritySharePreferencesUtil {

    private final SharedPreferences sp;

    public SecuritySharePreferencesUtil(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The camera SDK's settings file (`SDKSharePreferencesUtil`): the same named file. */
    public SecuritySharePreferencesUtil(Context context, String name, boolean sdk) {
        this(context, name);
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public void putBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
