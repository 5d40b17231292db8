// Stand-in for the cloud SDK (not served): FileUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import java.io.File;

public class FileUtil implements java.io.Serializable {
    /** Deletes the file, or the folder with everything in it. */
    public static void delete(File arg0) {
        File[] children = arg0.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        arg0.delete();
    }
    @SuppressWarnings("unchecked")
    public static <T> T readFile(File arg0, int arg1, int arg2) { return null; }
}
