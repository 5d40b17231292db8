/*
 * Turns a string of fixed-width room codes into a coloured map image for a React Native caller.
 * The string is checked against width and height, then cut into codes of pointLength characters.
 * Each code is looked up in a JSON map of code-to-colour strings, and the resulting ARGB values
 * fill a width×height bitmap row by row. That bitmap is rotated or mirrored by orientation,
 * scaled, PNG-encoded to Base64 and passed to the success callback, while failures and timing go
 * to StatUtils. The public static entry reaches its private helpers through a lazily created
 * single instance that keeps no state between calls.
 */
package com.tuya.smart.rnplugin.tyrctlasermanager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapDataParseManager {
    private static final String TAG = "MapDataParseManager";


    /**
     * Rejects non-positive sizes, code width or scale, and an empty points or colour string, and
     * logs every input. It does not compare the points length with width and height, which the
     * caller does next.
     */
    private boolean checkParams(int width, int height, String points, int pointLength, String colorsMaps, int scale, String orientation) {
        boolean baseParams = width > 0 && height > 0 && pointLength > 0 && scale > 0;
        L.d(TAG, "width:" + width + "  height:" + height + "points:" + points + "  pointLength:" + pointLength + "  colorsMaps:" + colorsMaps + "  scale:" + scale + "  orientation:" + orientation);
        boolean baseString = !TextUtils.isEmpty(points) && !TextUtils.isEmpty(colorsMaps);
        return baseParams && baseString;
    }

    /**
     * Cuts points into consecutive pieces, so "0102AB" with pointLength 2 gives "01", "02" and
     * "AB". The caller has already made the length a multiple of pointLength, so substring never
     * runs past the end.
     */
    private List<String> getListStr(String points, int pointLength) {
        List<String> pointList = new ArrayList();
        int startIndex = 0;
        while (startIndex < points.length()) {
            pointList.add(points.substring(startIndex, startIndex + pointLength));
            startIndex += pointLength;
        }
        return pointList;
    }

    /**
     * On bad input it calls errorCallback with a message and logs a FAIL event. On success it
     * hands the Base64 PNG to successCallback and logs the elapsed time in milliseconds.
     */
    public static void laserBitmapToImageBase64(String deviceId, int width, int height, String points, int pointLength, String colorsMaps, int scale, String orientation, Callback successCallback, Callback errorCallback) {
        // Elapsed time is later turned from nanoseconds into milliseconds by dividing by 1000000.
        long startTime = System.nanoTime();
        if (!MapDataParseManager.getInstance().checkParams(width, height, points, pointLength, colorsMaps, scale, orientation)) {
            errorCallback.invoke("params is error");
            StatUtils.pushSweeperLog("ty_7qev98oxcrox38lgw1ngb9jthzh8oatm", StatUtils.buildParams(deviceId, "ty_sweeper_bitmap_to_image_base64", StatUtils.FAIL));
            return;
        }
        // Integer division alone would hide a leftover partial code, so the remainder is checked too.
        // For example, 10 characters with pointLength 3 give 3 with 1 left over, which is rejected.
        if (points.length() % pointLength != 0 || points.length() / pointLength != width * height) {
            errorCallback.invoke("params is not match");
            StatUtils.pushSweeperLog("ty_7qev98oxcrox38lgw1ngb9jthzh8oatm", StatUtils.buildParams(deviceId, "ty_sweeper_bitmap_to_image_base64", StatUtils.FAIL));
            return;
        }

        // fastjson yields a raw HashMap, and its values are later read as Strings and passed to
        // Color.parseColor.
        HashMap<String, String> idToColorMap = JSON.parseObject(colorsMaps, HashMap.class);

        List<Integer> bitmapPointColor = MapDataParseManager.getInstance().parseMap(points, pointLength, idToColorMap);

        int[] colors = new int[bitmapPointColor.size()];
        for (int i = 0; i < bitmapPointColor.size(); i++) {
            colors[i] = bitmapPointColor.get(i);
        }

        // createBitmap reads colors row by row, so code i becomes pixel (i % width, i / width),
        // and the earlier check makes the array exactly width*height long.
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);

        Bitmap mirrorBitmap = MapDataParseManager.getInstance().mirrorBitmap(bitmap, orientation);

        // scaleBitmap recycles its input whenever it makes a new bitmap, and bitmapToBase64
        // recycles whatever it encodes.
        Bitmap scaleBitmap = MapDataParseManager.getInstance().scaleBitmap(mirrorBitmap, scale);
        String image64String = BitMapUtils.bitmapToBase64(scaleBitmap);
        successCallback.invoke(image64String);
        StatUtils.pushSweeperLog("ty_7qev98oxcrox38lgw1ngb9jthzh8oatm", StatUtils.buildParams(deviceId, "ty_sweeper_bitmap_to_image_base64", (System.nanoTime() - startTime)/1000000, StatUtils.SUCCESS));

        // When no step made a new bitmap, this original was already recycled further down the
        // chain, hence the isRecycled check.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Rotates by 180, 270 or 90 degrees through MirroredUtils.adjustPhotoRotation, and for the
     * Mirrored names then flips the result. "up" and any unknown name return the input unchanged,
     * and the String switch needs a non-null orientation.
     */
    private Bitmap mirrorBitmap(Bitmap bitmap, String orientation) {
        Bitmap resultBitMap = null;
        switch (orientation) {
            case "up":
                resultBitMap = bitmap;
                break;
            case "upMirrored":
                resultBitMap = MirroredUtils.flipVertical(bitmap);
                break;
            case "downMirrored":
                resultBitMap = MirroredUtils.flipVertical(MirroredUtils.adjustPhotoRotation(bitmap, 180));
                break;
            case "leftMirrored":
                resultBitMap = MirroredUtils.flipHorizontal(MirroredUtils.adjustPhotoRotation(bitmap, 270));
                break;
            case "rightMirrored":
                resultBitMap = MirroredUtils.flipHorizontal(MirroredUtils.adjustPhotoRotation(bitmap, 90));
                break;
            case "down":
                resultBitMap = MirroredUtils.adjustPhotoRotation(bitmap, 180);
                break;
            case "left":
                resultBitMap = MirroredUtils.adjustPhotoRotation(bitmap, 270);
                break;
            case "right":
                resultBitMap = MirroredUtils.adjustPhotoRotation(bitmap, 90);
                break;
            default:
                resultBitMap = bitmap;

        }

        return resultBitMap;
    }

    /**
     * Scales both axes by the same factor, so a 40×30 map at scale 3 becomes 120×90, and scale 1
     * returns the input untouched.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        if (scale == 1.0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);

        Bitmap newBitMap;
        // Filtering is off, so pixels are copied without smoothing and room borders stay sharp.
        newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // If no scaling, generate the same image
        if (newBitMap.equals(bitmap)) {
            return newBitMap;
        }
        bitmap.recycle();
        return newBitMap;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string. A 9-character
     * value is then rotated so its last byte becomes alpha: "#11223344" parses to 0x11223344, rgb
     * is 0x00112233, color << 24 is 0x44000000, and the result is 0x44112233.
     */
    private HashMap<String, Integer> toRoomIdIntColorMap(HashMap<String, String> RoomIdStringColorMap) {
        HashMap<String, Integer> colorMap = new HashMap<>();
        for (Map.Entry<String, String> entry : RoomIdStringColorMap.entrySet()) {

            int color = Color.parseColor(entry.getValue());
            if (entry.getValue().length() == 9) {
                int rgb = color >>> 8;
                color = (color << 24 ) | rgb;
            }
            colorMap.put(entry.getKey(), color);

        }
        return colorMap;
    }

    /**
     * A code missing from the colour map becomes 0xFFFFFF, whose alpha byte is zero, so that pixel
     * is fully transparent in ARGB_8888.
     */
    private List<Integer> parseMap(String mapString, int poinntLength, HashMap<String, String> colorMap) {
        List<String> pointList = getListStr(mapString, poinntLength);
        List<Integer> bitmapPointColor = new ArrayList<>();
        HashMap<String, Integer> RoomIntColorMap = toRoomIdIntColorMap(colorMap);
        for (String roomId : pointList) {
            if (colorMap.containsKey(roomId)) {
                bitmapPointColor.add(RoomIntColorMap.get(roomId));
            } else {
                bitmapPointColor.add(0xFFFFFF);
            }
        }
        return bitmapPointColor;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the single instance is
     * created lazily and safely across threads.
     */
    private static class  MapDataParseManagerHolder {
        private static final MapDataParseManager instance = new MapDataParseManager();
    }

    public static MapDataParseManager getInstance() {
        return MapDataParseManagerHolder.instance;
    }

    private MapDataParseManager() {
    }
}
