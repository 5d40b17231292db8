/*
 * Static bitmap helpers. `getFile` compresses a bitmap to JPEG at quality 50 and writes it to a
 * timestamped file in the app's external cache directory. `getPortraitImage` decodes an image file
 * at full size and rotates it by 90, 180 or 270 degrees. `getFile` swallows failures and still
 * returns the `File` object, whose file may be missing or incomplete. `getPortraitImage` returns
 * null on failure.
 */
package com.tuya.smart.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    public static File getFile(Context context, Bitmap bitmap) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole compressed image is held in memory before anything is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

        // The name uses the current millisecond time, so two calls within the same millisecond
        // target the same file, and the later write replaces the earlier contents.
        File file = new File(context.getExternalCacheDir() + File.separator + "IMG_"
                + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(outputStream.toByteArray());
            // Copies the in-memory bytes to the file in 100 KB chunks.
            byte[] buffer = new byte[100 * 1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;

    }

    @Nullable
    public static Bitmap getPortraitImage(String filePath, int rotateDegree) {

        int degree = 0;
        // Only 90, 180 and 270 rotate, with 270 becoming -90; any other value, including
        // negatives, leaves the image as decoded.
        switch (rotateDegree) {
            case 90:
                degree = 90;
                break;
            case 180:
                degree = 180;
                break;
            case 270:
                degree = -90;
                break;
            default:
                degree = 0;
        }

        // android原生的图片解码，做最简单的try-catch捕获
        BufferedInputStream buffImageStream = null;
        try {
            buffImageStream = new BufferedInputStream(
                    new FileInputStream(filePath));

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Default options decode at full resolution with no sampling.
            Bitmap bitmap = BitmapFactory.decodeStream(buffImageStream, null, options);
            buffImageStream.close();

            // A null decode result is returned as null; a rotated copy replaces the decoded
            // bitmap, which is recycled.
            if (bitmap == null) {
                bitmap = null;
            } else if (degree != 0){
                Matrix matrix = new Matrix();
                matrix.setRotate(degree);

                Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                bitmap = finalBitmap;
            }

            return bitmap;

        } catch (Exception ex) {
            return null;
        } finally {
            try {
                if (buffImageStream != null) {
                    buffImageStream.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
