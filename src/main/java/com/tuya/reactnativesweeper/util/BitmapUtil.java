/*
 * Builds bitmaps from drawable resources, existing bitmaps or a colour string, scaling or
 * subsampling them to a requested size, and formats a Color as an eight-digit ARGB hex string. Two
 * private helpers are shared by the public methods: drawableToBitmap renders any non-bitmap
 * drawable onto a new ARGB_8888 canvas, and intToHexValue turns each colour channel into two
 * uppercase hex digits.
 */
package com.tuya.reactnativesweeper.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

public class BitmapUtil {

    /**
     * Channels are floats from 0 to 1, scaled to 0–255 and rounded. Opaque red at 0.5 gives 127.5,
     * which rounds to 128 and prints as 80, so the result is FF800000. The Color instance
     * accessors need API 26, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String colorToHexValue(Color color){
        String clorcode= intToHexValue(Math.round(color.alpha() * 255))//α
                + intToHexValue(Math.round(color.red() * 255))//r
                + intToHexValue(Math.round(color.green() * 255))//g
                + intToHexValue(Math.round(color.blue() * 255));//b
        return clorcode;
    }
    /**
     * 将drawable转为bitmap
     *
     * @param width    指定宽度
     * @param height   指定高度
     */
    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable hands back its own bitmap, so width and height are ignored on this path
        // and no new bitmap is made.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Non-positive sizes fall back to the drawable's intrinsic size. A GradientDrawable with
        // no size set reports -1, so getBitmapFormColor needs positive sizes or createBitmap
        // throws.
        if (width <= 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height <= 0) {
            height = drawable.getIntrinsicHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable keeps empty bounds and draws nothing onto the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取f处理过的bitmap资源
     */
    public static Bitmap getBitmap(Resources resources, @DrawableRes int rid) {
        Drawable drawable = resources.getDrawable(rid);
        // Passing zero sizes makes drawableToBitmap use the drawable's intrinsic size.
        Bitmap bitmap = drawableToBitmap(drawable, 0, 0);
        return bitmap;
    }

    /**
     * 拉伸bitmap或压缩bitmap
     *
     * @param origin 原始图片
     * @param newWidth 新图宽
     * @param newHeight 新图高
     * @return new Bitmap
     */
    public static Bitmap getBitmap(Bitmap origin, float newWidth, float newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();

        // Non-positive targets return the same instance unscaled, so callers cannot assume they
        // got a copy.
        if (newWidth <= 0 || newHeight <= 0) {
            return origin;
        }

        Matrix matrix = new Matrix();
        // Scale factors are float ratios: scaling 100x50 to 200x25 gives x 2.0 and y 0.5.
        matrix.postScale((newWidth / width), (newHeight / height));
        Bitmap newbm = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newbm;
    }


    /**
     * 获取处理过的bitmap资源
     */
    public static Bitmap getBitmapByRes(Resources resources, @DrawableRes int rid, float newWidth, float newHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, rid, options);
        int heightRation = (int) Math.ceil(options.outHeight / newHeight);
        int widthRation = (int) Math.ceil(options.outWidth / newWidth);
        // Subsampling applies only when both ratios exceed 1, and then the larger ratio is used. A
        // 1000x800 image with a 300x300 target gives ceil(800/300)=3 and ceil(1000/300)=4, so
        // inSampleSize is 4. If either side already fits, the full image is decoded.
        if (heightRation > 1 && widthRation > 1) {
            if (heightRation > widthRation) {
                options.inSampleSize = heightRation;
            } else {
                options.inSampleSize = widthRation;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, rid, options);
    }


    public static Bitmap getBitmapFormColor(String color, int newWidth, int newHeight) {
        Bitmap bitmap = drawableToBitmap(getShapeDrawable(color), newWidth, newHeight);
        return bitmap;
    }


    /**
     * The string must be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
     * anything else makes it throw IllegalArgumentException.
     */
    private static GradientDrawable getShapeDrawable(String color) {
        GradientDrawable gdShape = new GradientDrawable();
        //设置颜色
        gdShape.setColor(Color.parseColor(color));
        return gdShape;
    }


    private static String intToHexValue(int value){
        // Masking keeps only the low byte, so 256 becomes 00. A value of 10 gives a, which is
        // padded to 0a and returned as 0A.
        String hexValue= Integer.toHexString(0xFF&value);
        while(hexValue.length()<2){
            //补0
            hexValue="0"+hexValue;
        }
        return hexValue.toUpperCase();

    }
}
