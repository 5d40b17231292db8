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

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
