/*
 * A map position plus zoom level and accuracy, filled through chained setters. MapPresenter passes
 * it to moveCamera and receives it in the location, camera-change and map-click messages.
 */
package com.tuya.smart.map.inter;

public class TuyaMapLocation {
    public double longitude = 0;
    public double latitude = 0;
    /**
     * Defaults to 17, the same as MapInitConfig's default zoom.
     */
    public float zoomLevel = 17f;
    public float accuracy;

    public TuyaMapLocation setAccuracy(float accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public TuyaMapLocation setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public TuyaMapLocation setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public TuyaMapLocation setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }
}
