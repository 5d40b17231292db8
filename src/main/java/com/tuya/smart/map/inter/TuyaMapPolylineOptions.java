/*
 * Holds a single coordinate pair together with a stroke width and colour for a polyline, set
 * through chained setters that each return the same instance and passed to the model's
 * drawPolyline.
 */
package com.tuya.smart.map.inter;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

public class TuyaMapPolylineOptions {
    public double longitude = 0;
    public double latitude = 0;
    /**
     * Measured in pixels, as the Px annotation marks, and 20 unless setWidth changes it.
     */
    public @Px
    float width = 20f;
    /**
     * A packed colour int, red unless setColor changes it.
     */
    @ColorInt
    public int color = Color.RED;

    public TuyaMapPolylineOptions setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public TuyaMapPolylineOptions setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public TuyaMapPolylineOptions setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public TuyaMapPolylineOptions setWidth(@Px float width) {
        this.width = width;
        return this;
    }
}
