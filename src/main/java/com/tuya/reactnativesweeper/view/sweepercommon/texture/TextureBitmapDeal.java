/*
 * Builds a masked texture bitmap. It looks up a downloaded image by the texture's url in the
 * manager's icon map, scales it to the texture's grid size, and keeps the image's pixels only at
 * the listed points. Every other pixel becomes transparent white. Null is returned while the
 * manager has not finished loading, and also for a missing or recycled image, a non-positive size
 * or an empty point list.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.texture;

import android.graphics.Bitmap;

import com.tuya.reactnativesweeper.bean.TextureData;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class TextureBitmapDeal {
    TextureBitmapManager textureBitmapManager;
    TextureData textureData;

    private static final String TAG = "TextureBitmapDeal";

    public TextureBitmapDeal(TextureData textureData, TextureBitmapManager textureBitmapManager) {
        this.textureData = textureData;
        this.textureBitmapManager = textureBitmapManager;
    }

    /**
     * 根据点集获取图片上对应的点集，然后处理成新的 bitmap 加载到页面
     */
    public Bitmap bitmapDeal() {
        if (textureData == null || textureBitmapManager == null) {
            return null;
        } else if (!textureBitmapManager.loadFinish) {
            return null;
        } else if (!textureBitmapManager.iconMap.containsKey(textureData.getUrl())) {
            return null;
        }
        Bitmap bitmapTemp = textureBitmapManager.iconMap.get(textureData.getUrl());
        if (bitmapTemp == null) {
            L.d(TAG, "image not download");
            return null;
        }

        if (textureData.getWidth() <= 0 || textureData.getHeight() <= 0 ||
                textureData.getPointList() == null || textureData.getPointList().size() == 0) {
            return null;
        }
        //避免bitmap 已被回收
        if (bitmapTemp.isRecycled()) {
            L.d(TAG, "bitmap is recycled");
            return null;
        }

        // Scaling to exactly width by height gives one source pixel per grid cell, so the point
        // index computed below addresses imagePixel directly.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmapTemp, textureData.getWidth(), textureData.getHeight(), true);

        int[] imagePixel = getPixelByBitmap(newBitmap);

        int imageSize = textureData.getWidth() * textureData.getHeight();

        int[] mapPixel = new int[imageSize];
        List<Integer> pointList = new ArrayList<>();
        for (int i = 0; i < textureData.getPointList().size(); i++) {
            TextureData.TexturePoint point = (TextureData.TexturePoint) textureData.getPointList().get(i);
            // Row-major index: point (3, 2) on a width-10 grid becomes 2 * 10 + 3 = 23. An index
            // at or above imageSize never equals a loop counter below, so such a point adds
            // nothing.
            pointList.add(point.getY() * textureData.getWidth() + point.getX());
        }

        for (int i = 0; i < imageSize; i++) {
            // List.contains scans pointList linearly, so this loop costs imageSize times the
            // number of points.
            if (!pointList.contains(i)) {
                // 透明的白色
                mapPixel[i] = 0x00FFFFFF;
            } else {
                mapPixel[i] = imagePixel[i];
            }
        }

        return Bitmap.createBitmap(mapPixel, textureData.getWidth(), textureData.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * bitmap 对象转 像素值数组
     */
    public int[] getPixelByBitmap(Bitmap bmp) {
        int mWidth = bmp.getWidth();
        int mHeight = bmp.getHeight();
        int[] pix = new int[mWidth * mHeight];
        // Offset 0 with stride mWidth fills pix row by row, so pix[y * width + x] holds pixel (x,
        // y), matching the index built in bitmapDeal.
        bmp.getPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);
        return pix;
    }

}
