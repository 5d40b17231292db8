// Stand-in for the camera SDK (not served): its video tools. The SDK's decoder is not rebuilt: a recording's
// thumbnail is a plain dark frame written as a JPEG (the stand-in's recordings hold no video).
package com.tuya.smart.camera.camerasdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TuyaCameraSDK {

    /** Writes the thumbnail of the recording {@code mp4Path} to {@code thumbnailPath}: 0, or -1 without the recording. */
    public static int genMp4Thumbnail(String mp4Path, String thumbnailPath) {
        if (mp4Path == null || !new File(mp4Path).exists() || thumbnailPath == null) {
            return -1;
        }
        return writeFrame(new File(thumbnailPath), 320, 180, Color.DKGRAY) ? 0 : -1;
    }

    /**
     * A plain frame of the colour written as a JPEG beside {@code file} and moved in whole, so a page that reads the file
     * meanwhile never finds it half written: whether it is there.
     */
    public static boolean writeFrame(File file, int width, int height, int color) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        try {
            File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            try (OutputStream stream = new FileOutputStream(part)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return part.renameTo(file);
        } catch (IOException e) {
            return false;
        }
    }
}
