package cn.calvito.v4.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.calvito.v4.commonsdk.MyApplication;

/**
 * The app's stored settings, one preferences file. Reading a key never written gives false, 0 or,
 * for a string, "unKown" (the value its callers compare with).
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "app_preferences";
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    private PreferenceUtils() {
    }

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a Boolean, Integer, Long, Float or String as that type; any other value as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public String getString(String key) {
        return preferences().getString(key, "unKown");
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public Long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
