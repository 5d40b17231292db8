package com.brivono;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files, and its small string settings.
 */
public final class PathUtil {
    /** The folder, under the app's files folder, that cached data goes to. */
    public static final String CACHE_DIR = "amaplocation";
    public static final String cacheDir = CACHE_DIR;
    static final String PREFS = "pref";

    private PathUtil() {
    }

    /** The path of the folder, made when missing. */
    public static String getDirectory(Context context, String dir) {
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static String getFilePath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
