// Stand-in for the cloud SDK (not served): FileUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import java.io.File;

public class FileUtil implements java.io.Serializable {
    /** Deletes the file, or the folder with everything in it (the bundles' FileUtil does it). */
    public static void delete(File arg0) {
        com.tuya.smart.utils.FileUtil.delete(arg0);
    }
    @SuppressWarnings("unchecked")
    public static <T> T readFile(File arg0, int arg1, int arg2) { return null; }
}
