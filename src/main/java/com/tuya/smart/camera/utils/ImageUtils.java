package com.tuya.smart.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Picture files of the camera screens. */
public class ImageUtils {

    /** The picture in this file, or null when there is none. */
    public static Bitmap getImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
