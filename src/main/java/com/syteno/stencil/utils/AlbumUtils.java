/*
 * Publishes a local image or video file into the shared MediaStore and checks whether such media
 * exists. notifyAlbum picks the image or video collection from the MIME prefix and inserts a row.
 * It streams the file's bytes into that row's URI through copyFile and copyFileWithStream,
 * optionally deletes the source, broadcasts a scan request and returns the row's DATA path. Any
 * early exit or failed copy returns the input path unchanged. The single instance comes from
 * getInstance through a lazily loaded holder class, and every system call goes through the
 * application from MicroContext.
 */
package com.syteno.stencil.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安卓10适配，媒体库工具类
 */
@Deprecated
public class AlbumUtils {

    private static final String TAG = "Stencil-AlbumUtils";
    private MediaScannerConnection mMediaScanner;

    private AlbumUtils() {

    }

    /**
     * Returns false without copying when the URI is null, the resolver gives no output stream, or
     * the source file is missing. Any exception is printed and also yields false, and the streams
     * opened here are closed in the finally block.
     */
    private boolean copyFile(String srcFile, Uri dstFileUri) {
        if (null == dstFileUri) {
            return false;
        }
        ContentResolver contentResolver = MicroContext.getApplication().getContentResolver();
        OutputStream os = null;
        InputStream is = null;
        try {
            os = contentResolver.openOutputStream(dstFileUri);
            if (null == os) {
                return false;
            }
            File src = new File(srcFile);
            if (!src.exists()) {
                return false;
            }
            is = new FileInputStream(src);
            return copyFileWithStream(os, is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies input to output chunk by chunk until read returns -1, flushing after each chunk, and
     * closes both streams whatever the outcome; the result is true only when the whole input was
     * copied without an IOException.
     */
    private boolean copyFileWithStream(OutputStream os, InputStream is) {
        if (null == os || null == is) {
            return false;
        }
        try {
            byte[] buffer = new byte[1444];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static AlbumUtils getInstance() {
        return AlbumUtils.InnerIOUtils.mInstance;
    }

    /**
     * Holder idiom: the JVM creates mInstance when getInstance first touches this class, so the
     * instance is built lazily and only once.
     */
    private static class InnerIOUtils {
        private static final AlbumUtils mInstance = new AlbumUtils();
    }

    /**
     * Reads the DATA column of the given content URI and returns the first row's value, or null
     * when the query gives no cursor; loadInBackground runs the query synchronously on the calling
     * thread.
     */
    @Nullable
    private String getRealPathFromURI(Uri uri) {
        Application context = MicroContext.getApplication();
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Creates an empty row in the external images collection, named after the file and carrying
     * its MIME type and last-modified time. The returned URI is where copyFile writes the bytes,
     * and the resolver may return null.
     */
    private Uri insertImageFileIntoMediaStore(File srcFile, String mimeType) {
        ContentResolver contentResolver = MicroContext.getApplication().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Same row as the image insert, but placed in the external video collection.
     */
    private Uri insertVideoFileIntoMediaStore(File srcFile, String mimeType) {
        ContentResolver contentResolver = MicroContext.getApplication().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private boolean isAboveQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private void notifyScanMedia(Uri uri) {
        // From KitKat on, a scan-file broadcast is sent for the new content URI; older releases
        // get a media-mounted broadcast instead.
        Intent intent = android.os.Build.VERSION_CODES.KITKAT <= android.os.Build.VERSION.SDK_INT ? new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri) : new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
        MicroContext.getApplication().sendBroadcast(intent);
    }

    /**
     * @param file 文件对象
     * @param isPicture 是否图片
     */
    public boolean checkMediaFileExists(File file, boolean isPicture) {
        // On Android 10 and later this queries MediaStore for a row whose display name matches the
        // file name through LIKE, so % or _ in the name act as wildcards and the folder is not
        // compared. Earlier releases just test the file on disk.
        if (isAboveQ()) {
            Uri uri = isPicture ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = MicroContext.getApplication().getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME},
                    MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?",
                    new String[]{file.getName()},
                    MediaStore.Images.Media.DISPLAY_NAME + "  desc");
            boolean result = cursor != null && cursor.moveToNext();
            if (cursor != null) {
                cursor.close();
            }
            return result;
        } else {
            return file != null && file.exists();
        }
    }

    public String notifyAlbum(String filePath, String mimeType) {
        // Defaults to deleting the source file after a successful copy.
        return notifyAlbum(filePath, mimeType, true);
    }

    public String notifyAlbum(String filePath, String mimeType, boolean delSrcFile) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        File srcFile = new File(filePath);
        // A bare file name with no parent directory, such as a.jpg, is returned unchanged without
        // touching MediaStore.
        if (TextUtils.isEmpty(srcFile.getParent())) {
            return filePath;
        }
        Uri uri = null;
        // Only MIME types starting with image/ or video/ get a row; any other type leaves uri null
        // and the input path is returned.
        if (mimeType.startsWith("image/")) {
            uri = insertImageFileIntoMediaStore(srcFile, mimeType);
        } else if (mimeType.startsWith("video/")) {
            uri = insertVideoFileIntoMediaStore(srcFile, mimeType);
        }
        if (null != uri) {
            if (copyFile(filePath, uri)) {
                L.d(TAG, "insert media into mediaStore success");
                // The source is deleted only after the copy succeeded; a failed delete is silent
                // apart from the absent log line.
                if (delSrcFile) {
                    if (srcFile.delete()) {
                        L.d(TAG, "delete srcFile success");
                    }
                }
                notifyScanMedia(uri);
                // Returns the DATA path recorded for the new row, which is null if the lookup
                // yields no cursor.
                return getRealPathFromURI(uri);
            } else {
                L.d(TAG, "insert media into mediaStore fail");
            }
        }
        return filePath;
    }
}
