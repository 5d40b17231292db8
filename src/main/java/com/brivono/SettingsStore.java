package com.brivono;

import android.content.Context;

/**
 * Flags kept in the app's preferences file of the given name.
 */
public class SettingsStore {
    private final String name;

    public SettingsStore(String name) {
        this.name = name;
    }

    public boolean readBoolean(Context context, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void writeBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
