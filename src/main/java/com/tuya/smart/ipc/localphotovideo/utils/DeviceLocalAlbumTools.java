package com.tuya.smart.ipc.localphotovideo.utils;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The phone's copies of a camera's own album files (thumbnails, pictures): whether one is a
 * readable picture, deleting one.
 */
public class DeviceLocalAlbumTools {

    public interface AlbumCallback {
        void onError(String msg);
    }

    private AlbumCallback mCallback;

    public void setCallback(AlbumCallback callback) {
        mCallback = callback;
    }

    /** Whether the file decodes as a picture. */
    public static boolean checkImgAvailable(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
