package com.syteno.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

import java.io.File;

/** The app's cache folders: the deletable cache (the system may clear it) and the kept one. */
public class StorageUtil {

    /** The deletable cache folder, ending in a separator. */
    public static String getTuyaDeletableCacheDirectory() {
        return getTuyaDeletableCacheDirectory(MicroContext.getApplication());
    }

    public static String getTuyaDeletableCacheDirectory(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /** The kept cache folder, without a trailing separator. */
    public static String getTuyaCacheDirectory() {
        return MicroContext.getApplication().getFilesDir().getAbsolutePath();
    }
}
