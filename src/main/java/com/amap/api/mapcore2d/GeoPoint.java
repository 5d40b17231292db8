package com.amap.api.mapcore2d;

/**
 * A point of the map: as latitude and longitude in microdegrees, or as projected y and x (the map
 * projection converts between the two). Each constructor fills both forms, so either can be read.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;
    private final double y;
    private final double x;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
        this.y = latitudeE6 / 1E6;
        this.x = longitudeE6 / 1E6;
    }

    /** y before x; inE6 tells that the values are already microdegrees. */
    public GeoPoint(double y, double x, boolean inE6) {
        this.y = inE6 ? y / 1E6 : y;
        this.x = inE6 ? x / 1E6 : x;
        this.latitudeE6 = (int) (inE6 ? y : y * 1E6);
        this.longitudeE6 = (int) (inE6 ? x : x * 1E6);
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
