// Stand-in for the cloud SDK (not served): FileUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import java.io.File;

public class FileUtil implements java.io.Serializable {
    /** Deletes the file, or the folder with everything in it (the bundles' FileUtil does it). */
    public static void delete(File arg0) {
        com.tuya.smart.utils.FileUtil.delete(arg0);
    }
    /** The file's bytes from offset on, at most length of them; null when the file can't be read. */
    public static byte[] readFile(File file, int offset, int length) {
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
            int n = (int) Math.max(0, Math.min(length, in.length() - offset));
            byte[] bytes = new byte[n];
            in.seek(offset);
            in.readFully(bytes);
            return bytes;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
