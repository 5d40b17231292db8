/*
 * Shrinks and encodes Bitmaps for sharing. bmpToByteArray can scale an image to a thumbnail whose
 * longer side is 80 pixels, then JPEG-encodes it at quality 100. compressBitmap lowers the JPEG
 * quality until the output is under a KB limit, writes it to a timestamped file under the external
 * cache "share" folder, and reloads that file through convertFromFile. decodeSampledBitmapFromFile
 * first reads only the image size, then decodes with a subsample factor from
 * calculateInSampleSize.
 */
package com.tuya.share.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapUtils {
    /**
     * 微信图片单张分享最大尺寸
     */
    private static final int WX_SINGLE_MAX_SIZE = 1024;

    /**
     * 微信图片单张分享最大宽度或高度
     */
    private static final int WX_SINGLE_WIDTH_HEIGHT = 180;

    /**
     * 微博图片单张分享最大尺寸
     */
    private static final int WB_SINGLE_MAX_SIZE = 2048;

    /**
     * 微博图片单张分享最大宽度或高度
     */
    private static final int WB_SINGLE_WIDTH_HEIGHT = 1024;

    /**
     * 微信缩略图尺寸最大宽度或高度
     */
    private static final int THUMB_WIDTH_HEIGHT = 80;

    private static final int THUMB_MAX_SIZE = 32;

    /**
     * Bitmap convert to byte[] that compressed quality
     * @param bmp Bitmap
     * @return compressed byte[]
     */
    static byte[] bmpToByteArray(@NonNull final Bitmap bmp) {
        // Passes needThumb as true, so the caller's bitmap is recycled and the bytes are an
        // 80-pixel-bound thumbnail.
        return bmpToByteArray(bmp, true);
    }

    private static int calculateInSampleSize(@NonNull BitmapFactory.Options options,
                                             @IntRange(from = 0) int reqWidth,
                                             @IntRange(from = 0) int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits both bounds, which means a full-resolution decode.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Example: a 4000x3000 image requested at 1024x1024 gives heightRatio ceil(2.93) = 3
            // and widthRatio ceil(3.91) = 4.
            final int heightRatio = (int) Math.ceil((float) height / reqHeight);
            final int widthRatio = (int) Math.ceil((float) width / reqWidth);
            // The larger ratio is taken so that both sides fit; for the example above this gives
            // 4, about 1000x750.
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Bitmap compress quality by JPEG format, save to file, then reload Bitmap of File
     * @param context Context
     * @param bitmap Bitmap
     * @param kb max KB
     * @return compressed Bitmap
     */
    static Bitmap compressBitmap(@NonNull Context context, @NonNull final Bitmap bitmap,
                                 final int kb) {
        // The path is chosen before writing because the same path is decoded again at the end.
        String imagePath = getImageCachePath(context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            ByteArrayOutputStream bi = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bi);
            // Sizes are compared in KB as floats: 51,300 bytes is 50.1 KB, which is at least a
            // limit of 50, so the loop continues.
            while (bi.toByteArray().length / 1024f >= kb) {
                quality = quality - 4;
                // The buffer is reset before the next encode so that its length reflects only the
                // newest quality.
                bi.reset();
                // Quality steps from 100 down by 4 to 0; at 0 the loop exits without re-encoding,
                // and the file write below uses quality 0.
                if(quality <= 0) break;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bi);
            }
            // The file gets a fresh encode at the chosen quality, not the buffered bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (FileNotFoundException e) {
            // If the file can't be opened, nothing is written, and convertFromFile then returns
            // null because it can't open the path either.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns a new Bitmap decoded from disk; the input bitmap is left untouched.
        return convertFromFile(imagePath);
    }

    /**
     * Convert file to Bitmap
     * @param path file path
     * @return Bitmap
     */
    static Bitmap convertFromFile(@NonNull String path) {
        //设置获取图片的配置信息
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inDither = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        File f = new File(path);
        FileInputStream fs = null;
        try {
            // A failed open leaves fs null, so the method returns null instead of throwing.
            fs = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = null;
        if (fs != null)
            try {
                // BitmapFactory returns null when the file isn't a decodable image, and that null
                // passes straight to the caller.
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        return bm;
    }

    private static Bitmap decodeSampledBitmapFromFile(@NonNull String filePath,
                                                      @IntRange(from = 0) int reqWidth,
                                                      @IntRange(from = 0) int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; its return
        // value is discarded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass reuses the same options, now with the sample factor set, to produce the
        // real bitmap.
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static String getImageCachePath(@NonNull Context context) {
        // getExternalCacheDir() can be null, which string concatenation turns into the text
        // "null"; the "share" directory is created here when it is missing.
        String rootPath = context.getExternalCacheDir() + File.separator + "share";
        // The result of mkdirs is ignored; if the folder can't be created, opening the stream in
        // compressBitmap fails.
        new File(rootPath).mkdirs();
        // Names use the current time in milliseconds, so two calls in the same millisecond get the
        // same file.
        return rootPath + File.separator + "temp" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The given Bitmap is always recycled.
     * @param bmp Bitmap
     * @param needThumb scale to a thumbnail before compressing
     * @return compressed byte[]
     */
    static byte[] bmpToByteArray(@NonNull final Bitmap bmp, boolean needThumb) {
        Bitmap originBmp = bmp;
        if (needThumb) {
            int bound = THUMB_WIDTH_HEIGHT;
            int originWidth = originBmp.getWidth();
            int originHeight = originBmp.getHeight();
            int width, height;
            // The longer side becomes 80, and the other side is scaled with integer division:
            // 1920x1080 gives 80x45, 1080x1920 gives 45x80, and a square image takes the else
            // branch as 80x80.
            if (originWidth > originHeight) {
                width = bound;
                height = bound * originHeight / originWidth;
            } else {
                width = bound * originWidth / originHeight;
                height = bound;
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(originBmp, width, height, true);
            // createScaledBitmap may hand back the same instance
            if (thumbBmp != originBmp) {
                // The original is recycled only when a distinct copy came back, so a returned same
                // instance stays usable for encoding.
                originBmp.recycle();
            }
            originBmp = thumbBmp;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        originBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // This is safe only because compress has already copied the pixels into the stream.
        originBmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
