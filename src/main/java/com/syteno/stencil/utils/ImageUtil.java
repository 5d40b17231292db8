/*
 * Compresses bitmaps to a JPEG under a size limit and copies image or video files into the shared
 * MediaStore. The copy path picks the collection by MIME prefix, inserts a row, copies the bytes
 * with FileUtil.copyFile and optionally deletes the source. It then broadcasts a scan and returns
 * the row's path from FileUtil.getRealPathFromURI. Early exits and failed copies return the input
 * path, and system access goes through the application from TYAppConfig.
 */
package com.syteno.stencil.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tuya.smart.utils.FileUtil;
import com.tuya.tyutils.config.TYAppConfig;
import com.tuya.tyutils.logger.TYLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片处理工具
 */
public class ImageUtil {

    private static final String TAG = "BaseUtils-ImageUtil";
    //将图片大小压缩到 fileSize KB 以内
    public static byte[] compressImageOnByteArray(Bitmap bolt,int fileSize) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int beginQuality = 100;
        bolt.compress(Bitmap.CompressFormat.JPEG, beginQuality, os);
        // Sizes are whole kilobytes from integer division, so up to 1023 bytes over the limit
        // still pass: 205,000 bytes counts as 200 KB and meets a limit of 200.
        if (os.toByteArray().length / 1024 <= fileSize) {
            return os.toByteArray();
        }

        // Re-encodes starting again at quality 100 and stepping down by 10 until the result fits.
        // The loop ends after the pass at quality 0, so the returned bytes can still exceed the
        // limit.
        while (os.toByteArray().length / 1024 > fileSize && beginQuality >= 0) {
            os.reset();
            bolt.compress(Bitmap.CompressFormat.JPEG, beginQuality, os);
            beginQuality -= 10;
        }
        return os.toByteArray();
    }

    /**
     * Instance overload that deletes the source file by default; the three-argument form is
     * static.
     */
    public String copyImageOrVideoFileIntoMediaStore(String filePath, String mimeType) {
        return copyImageOrVideoFileIntoMediaStore(filePath, mimeType, true);
    }

    public static String copyImageOrVideoFileIntoMediaStore(String filePath, String mimeType, boolean delSrcFile) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        File srcFile = new File(filePath);
        // A path with no parent directory is returned unchanged without touching MediaStore.
        if (TextUtils.isEmpty(srcFile.getParent())) {
            return filePath;
        }
        Uri uri = null;
        if (mimeType.startsWith("image/")) {
            uri = insertImageFileIntoMediaStore(srcFile, mimeType);
        } else if (mimeType.startsWith("video/")) {
            uri = insertVideoFileIntoMediaStore(srcFile, mimeType);
        }
        if (null != uri) {
            // The source is removed only after the copy succeeded, and the scan broadcast uses the
            // new content URI.
            if (FileUtil.copyFile(filePath, uri)) {
                TYLogUtil.d(TAG, "insert media into mediaStore success");
                if (delSrcFile) {
                    if (srcFile.delete()) {
                        TYLogUtil.d(TAG, "delete srcFile success");
                    }
                }
                notifyScanMedia(uri);
                return FileUtil.getRealPathFromURI(uri);
            } else {
                TYLogUtil.d(TAG, "insert media into mediaStore fail");
            }
        }
        return filePath;
    }

    /**
     * Both insert helpers create an empty row named after the file, with its MIME type and
     * last-modified time: images go to the external images collection, videos to the external
     * video collection.
     */
    private static Uri insertImageFileIntoMediaStore(File srcFile, String mimeType) {
        ContentResolver contentResolver = TYAppConfig.getApplication().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private static Uri insertVideoFileIntoMediaStore(File srcFile, String mimeType) {
        ContentResolver contentResolver = TYAppConfig.getApplication().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private static void notifyScanMedia(Uri uri) {
        // KitKat and later get a scan-file broadcast; older releases get a media-mounted
        // broadcast.
        Intent intent = Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT ? new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri) : new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
        TYAppConfig.getApplication().sendBroadcast(intent);
    }
}
