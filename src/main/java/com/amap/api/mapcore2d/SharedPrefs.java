/*
 * Wraps one app-wide SharedPreferences file that init opens in mode 0, private to the app. The
 * static and instance accessors all use the same static field, so init must run first. Before
 * init, every read and write except putBoolean2 throws NullPointerException. Writes use commit,
 * which saves synchronously.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static SharedPrefs instance;
    private static SharedPreferences preferences;

    private SharedPrefs() {
    }

    public static void init(Context c) {
        // Calling init again replaces both the instance and the preferences handle.
        instance = new SharedPrefs();
        preferences = c.getSharedPreferences("amap_preferences", 0);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        // Unlike the other accessors, this one silently does nothing before init.
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public static SharedPrefs getInstance() {
        // Creates the instance lazily without touching preferences, so its getters and setters
        // still need init.
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getStringOrNull(String key) {
        return preferences.getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
