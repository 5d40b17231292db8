/*
 * Rotates a decoded image as a Fresco postprocessor. `process` receives the pipeline's bitmap and
 * re-reads the original content from `mUri` through the application's content resolver. It decodes
 * that content again at a sample size matched to the source bitmap, then rotates it by
 * `mOrientation`. When `mOrientation` is zero or negative, when the full decode yields nothing, or
 * when any step throws, the result is a plain copy of the source bitmap instead. The cache key is
 * built lazily from the URI string alone, so processors for the same URI share cached output
 * whatever their angle.
 */
package com.tuya.smart.gallery.imageprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
import com.tuya.smart.api.MicroContext;

import java.io.BufferedInputStream;
import java.io.File;

public class ImageRotateProcessor implements Postprocessor {
    /**
     * Content URI that `process` opens twice, once per decode pass; it is also the only input to
     * the cache key.
     */
    private final Uri mUri;
    // 旋转角度
    private final int mOrientation;
    /**
     * Created on the first call to `getPostprocessorCacheKey` and reused afterwards; stays null
     * while `mUri` is null or its string is empty.
     */
    private CacheKey mCacheKey;

    public ImageRotateProcessor(Uri uri, int orientation) {
        mUri = uri;
        mOrientation = orientation;

    }

    /**
     * Reads the EXIF orientation tag of an existing JPEG file; returns `ORIENTATION_NORMAL` for an
     * empty path, other extensions, a missing file, or when `ExifInterface` throws.
     */
    private int getImageOrientation(String filePath) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (TextUtils.isEmpty(filePath)) {
            return orientation;
        }
        String fileLowerCase = filePath.toLowerCase();
        if (fileLowerCase.endsWith("jpg") || filePath.endsWith("jpeg")) {
            File file = new File(filePath);
            if (!file.exists()) {
                return orientation;
            }
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (Exception ex) {
            }
        }
        return orientation;
    }


    @Override
    public CacheKey getPostprocessorCacheKey() {
        if (mCacheKey == null) {
            if (mUri != null && !TextUtils.isEmpty(mUri.toString())) {
                mCacheKey = new SimpleCacheKey(mUri.toString());
            }
        }
        return mCacheKey;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap.Config sourceBitmapConfig = sourceBitmap.getConfig();
        // The output bitmap is allocated up front at the source size so every fallback path can
        // copy the source into it; a null source config falls back to the pipeline's default
        // config.
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmapInternal(
                sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                sourceBitmapConfig != null ? sourceBitmapConfig : BasePostprocessor.FALLBACK_BITMAP_CONFIGURATION);
        BufferedInputStream buffImageStream = null;
        try {
            // Zero or negative angles skip all decoding and return a copy of the source.
            if (mOrientation <= 0) {
                Bitmaps.copyBitmap(bitmapRef.get(), sourceBitmap);
                return CloseableReference.cloneOrNull(bitmapRef);
            }

            // The first pass decodes bounds only, to learn the full-resolution size without
            // allocating pixels; in this mode `decodeStream` normally returns null, hence the null
            // check before `recycle`.
            final BitmapFactory.Options boundOptions = new BitmapFactory.Options();
            boundOptions.inJustDecodeBounds = true;

            buffImageStream = new BufferedInputStream(
                    MicroContext.getApplication().getContentResolver().openInputStream(mUri));
            Bitmap origin = BitmapFactory.decodeStream(buffImageStream, null, boundOptions);
            if (origin != null) {
                origin.recycle();
            }
            buffImageStream.close();

            int origWdt = boundOptions.outWidth;
            int origHt = boundOptions.outHeight;

            int degree = 0;
            // 90 and 180 map directly and 270 maps to -90, which is the same final orientation;
            // any other value, for example 45, is used as the degree unchanged.
            switch (mOrientation) {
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
                    degree = mOrientation;
            }

            if (sourceBitmap != null) {
                // Calc ratio of each edge
                int ratio = Math.max(origWdt / sourceBitmap.getWidth(), origHt / sourceBitmap.getHeight());
                // Integer division picks the larger downscale factor: a 4000x3000 original and a
                // 1000x750 source give max(4, 4) = 4, so the second decode comes out near the
                // source size; `BitmapFactory` treats values below 1 as 1.
                boundOptions.inSampleSize = ratio;
                boundOptions.outWidth = sourceBitmap.getWidth();
                boundOptions.outHeight = sourceBitmap.getHeight();
            }

            // The second pass needs a fresh stream because the first one was consumed and closed.
            boundOptions.inJustDecodeBounds = false;
            buffImageStream = new BufferedInputStream(
                    MicroContext.getApplication().getContentResolver().openInputStream(mUri));
            Bitmap bitmap = BitmapFactory.decodeStream(buffImageStream, null, boundOptions);
            buffImageStream.close();
            // A failed full decode falls back to the unrotated copy.
            if (bitmap == null) {
                Bitmaps.copyBitmap(bitmapRef.get(), sourceBitmap);
                return CloseableReference.cloneOrNull(bitmapRef);
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);

            // `createBitmap` sizes its result to the rotated bounds, so a 90 degree turn swaps
            // width and height.
            Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // bitmapRef is replaced by a reference wrapping the rotated bitmap; the earlier
            // allocated bitmap is closed here.
            CloseableReference<Bitmap> rotatedRef = bitmapFactory.createBitmap(finalBitmap);
            CloseableReference.closeSafely(bitmapRef);
            bitmapRef = rotatedRef;
            bitmap.recycle();
            bitmap.recycle();
            return CloseableReference.cloneOrNull(bitmapRef);
        } catch (Exception ex) {
            // Any failure returns an unrotated copy of the source.
            Bitmaps.copyBitmap(bitmapRef.get(), sourceBitmap);
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            // Every return path hands out a clone, so the local reference is released here on the
            // way out; the caller owns the returned clone.
            CloseableReference.closeSafely(bitmapRef);
            try {
                if (buffImageStream != null) buffImageStream.close();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public String getName() {
        return "ImageRotate";
    }
}
