package com.tuya.smart.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tuya.tyutils.config.TYAppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the bundles: writing bytes, reading text, copying into a content address, deleting.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Writes the bytes to the path, making its folders first; false when nothing could be written. */
    public static boolean byteToFile(byte[] bytes, String path) {
        if (bytes == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readTxtFile(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies the file at srcPath into the content address (e.g. a new media store entry). */
    public static boolean copyFile(String srcPath, Uri dest) {
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = TYAppConfig.getApplication().getContentResolver().openOutputStream(dest)) {
            if (out == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file path a media store address stands for, or null when it has none. */
    public static String getRealPathFromURI(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = TYAppConfig.getApplication().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Renames the file to a fresh name beside it before deleting it, so that a new file under the
     * old name is never caught by a delete still pending on it.
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null) {
            return false;
        }
        File temp = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
        return file.renameTo(temp) && temp.delete();
    }
}
