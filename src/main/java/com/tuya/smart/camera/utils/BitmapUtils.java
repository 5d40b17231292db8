package com.tuya.smart.camera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The camera screens' picture files.
 */
public class BitmapUtils {

    /** Writes the picture as a JPEG named {@code fileName} into {@code folder}; false when it can't be written. */
    public static boolean savePhotoToSDCard(Bitmap bitmap, String folder, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(folder, fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            L.e("BitmapUtils", "save failed: " + e.getMessage());
            return false;
        }
    }
}
