package com.syteno.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

import java.io.File;
import java.util.List;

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

    /** The app's internal cache folder, or its sub-folder of the given type. */
    public static File getInternalCacheDirectory(Context context, String type) {
        return type == null ? context.getCacheDir() : new File(context.getCacheDir(), type);
    }

    /** The app's external cache folder, or its sub-folder of the given type; the internal one without external storage. */
    public static File getExternalCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            return getInternalCacheDirectory(context, type);
        }
        return type == null || type.isEmpty() ? dir : new File(dir, type);
    }

    /** The size of the files under the folders: whole kilobytes under a megabyte ("512KB"), else whole megabytes ("3M"). */
    public static String getStorageSizeForM(List<String> dirs) {
        long bytes = 0;
        for (String dir : dirs) {
            bytes += sizeOf(new File(dir));
        }
        long kb = bytes / 1024;
        return kb < 1024 ? kb + "KB" : kb / 1024 + "M";
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long bytes = 0;
        for (File child : children) {
            bytes += sizeOf(child);
        }
        return bytes;
    }
}
