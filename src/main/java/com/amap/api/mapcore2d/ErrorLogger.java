package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.model.LatLng;

import java.io.IOException;
import java.io.InputStream;

/**
 * The map view's name for the error log (see ErrorReporter), with the view helpers that sit beside
 * it: the SDK's button art, zoom limits and the scale bar's label.
 */
public final class ErrorLogger {
    /** The 2D map's zoom range. */
    static final float MIN_ZOOM = 3F;
    static final float MAX_ZOOM = 19F;

    private ErrorLogger() {
    }

    public static void log(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void logError(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    public static void logException(Throwable error, String className, String methodName) {
        ErrorReporter.report(error, className, methodName);
    }

    /** One of the SDK's images, which its jar carries under assets/; null when missing. */
    public static Bitmap loadBitmap(String name) {
        try (InputStream in = ErrorLogger.class.getClassLoader().getResourceAsStream("assets/" + name)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            logException(e, "ErrorLogger", "loadBitmap");
            return null;
        }
    }

    /** The image scaled by the screen density factor; the image itself where the factor is 1. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float density) {
        if (bitmap == null || density == 1F || density <= 0F) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * density)),
                Math.max(1, (int) (bitmap.getHeight() * density)), true);
    }

    /** A view can be drawn on only once it has been measured. */
    public static boolean isValidSize(int width, int height) {
        return width > 0 && height > 0;
    }

    public static float clampZoomLevel(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The scale bar's label: metres below one kilometre, else kilometres. */
    public static String formatDistance(int meters) {
        return meters < 1000 ? meters + "m" : (meters / 1000) + "km";
    }

    public static GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint((int) (latLng.latitude * 1E6), (int) (latLng.longitude * 1E6));
    }
}
