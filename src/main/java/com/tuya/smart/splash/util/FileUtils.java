/*
 * File helpers for the splash downloads: delete a single file, list the plain file names in a
 * folder, derive a stable file name from a URL, and make sure a folder exists.
 */
package com.tuya.smart.splash.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class FileUtils {

    private static final String TAG = "Splash-FileUtils";

    /**
     * Returns false when the path is missing or is a directory, as well as when the delete fails.
     */
    public static boolean deleteFile(String path) {
        boolean delete = false;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            delete = file.delete();
        }
        return delete;
    }

    /**
     * Subfolders are left out; a missing path gives an empty Vector, returned before the listing
     * is used.
     */
    public static Vector<String> getFileName(String path) {
        Vector<String> fileVector = new Vector<>();
        File file = new File(path);
        File[] files = file.listFiles();
        if (!file.exists()) {
            return fileVector;
        }
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String fileName = files[i].getName();
                fileVector.add(fileName);
            }
        }
        return fileVector;
    }

    @SuppressLint("TuyaEncryptAlgorithmUseage")
    @NonNull
    public static String getNameFromUrl(String url) {
        // Hashes the URL with MD5Util, so the same URL always maps to the same file name;
        // Downloader relies on this to spot files it already has.
        return MD5Util.md5AsBase64For16(url);
    }

    /**
     * mkdirs returns false when the folder already exists, and createNewFile then does nothing to
     * it; either way the absolute path is returned.
     */
    public static String isExistDir(String path) throws IOException {
        File file = new File(path);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

}
