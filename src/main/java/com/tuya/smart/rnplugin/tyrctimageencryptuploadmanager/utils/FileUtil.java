/*
 * File helpers: an MD5 digest of a file's contents, and a file path looked up from a content Uri.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    /**
     * Returns null for anything that is not a regular file. Signum 1 keeps the digest
     * non-negative, and toString(16) writes no leading zeros, so a digest starting with a byte
     * below 0x10 gives fewer than 32 hex characters.
     */
    private static String getFileMD5(File file) throws NoSuchAlgorithmException, IOException {
        if (!file.isFile()){
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in = new FileInputStream(file);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        in.close();
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    public static String getPath(final Context context, final Uri uri) {

        final String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;

        // Asks only for the DATA column and reads it from the first row; returns null when the
        // resolver gives no cursor.
        cursor = context.getContentResolver().query(uri, proj,
                null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String filePicturePath = cursor.getString(column_index);
        cursor.close();
        return filePicturePath;
    }
}
