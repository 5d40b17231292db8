/*
 * Reads and writes whole text files, by name, in the app cache directory. readFile and writeFile
 * are synchronized on the class, so within one process a read never overlaps a write. readFile
 * returns an empty string when the file is missing. writeFile replaces any earlier content and
 * then calls CountryUtils.clearCache.
 */
package com.syteno.stencil.utils;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

@Deprecated
public class CountryFileCaches {
    public final static String TAG = "CountryFileCaches";

    public static boolean fileExist(Context context, String fileName) {
        File file = new File(context.getCacheDir() + "/" + fileName);
        return file.exists();
    }

    public synchronized static String readFile(Context context, String fileName) throws IOException {
        L.i(TAG, "writeFile readFile start");
        int ch;
        String content = "";
        File file = new File(context.getCacheDir() + "/" + fileName);
        if (!file.exists())
            return "";

        BufferedReader reader = new BufferedReader(new FileReader(file));
        // Builds the content one character at a time in the platform default charset, the same
        // charset writeFile uses through OutputStreamWriter.
        while ((ch = reader.read()) != -1)
            content += (char) ch;
        reader.close();
        L.i(TAG, "readFile finish");
        return content;
    }

    public synchronized static void writeFile(Context context, String fileName, String data) throws IOException {
        L.i(TAG, "writeFile writeFile start");
        File file = new File(context.getCacheDir() + "/" + fileName);
        if (!file.exists()) {
            L.i(TAG, "writeFile file not exist");
            file.createNewFile();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        OutputStreamWriter outWriter;
        outWriter = new OutputStreamWriter(fileOutputStream);
        outWriter.write(data);
        outWriter.close();
        fileOutputStream.close();
        // Runs only after the data is written and both streams are closed; if writing throws, this
        // call is skipped.
        CountryUtils.clearCache();
        L.i(TAG, "writeFile finish");
    }
}
