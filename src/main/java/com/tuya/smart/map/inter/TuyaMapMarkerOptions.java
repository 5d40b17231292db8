/*
 * Describes a marker to add, as a coordinate pair and an icon bitmap set through chained setters;
 * MapPresenter hands it to the model's addMarker or addMarkers.
 */
package com.tuya.smart.map.inter;

import android.graphics.Bitmap;

public class TuyaMapMarkerOptions {
    public double longitude = 0;
    public double latitude = 0;
    /**
     * Stays null unless setIcon is called.
     */
    public Bitmap icon;

    public TuyaMapMarkerOptions setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public TuyaMapMarkerOptions setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public TuyaMapMarkerOptions setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }
}
