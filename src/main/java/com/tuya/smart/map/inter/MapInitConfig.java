/*
 * Holds the startup settings for a map (initial zoom, whether a centre locate point is shown, and
 * that point's icon), with setters that return the same instance so calls can be chained.
 */
package com.tuya.smart.map.inter;

import android.graphics.Bitmap;

public class MapInitConfig {
    public static final float DEFAULT_ZOOM_LEVEL = 17.0f;
    /**
     * Starts at 17, the same as DEFAULT_ZOOM_LEVEL, and setZoomLevel overwrites it without any
     * range check.
     */
    public float zoomLevel = 17f;
    /**
     * 是否显示中心定位点
     */
    public boolean showLocatePoint;

    public Bitmap locatePointIcon;

    public static MapInitConfig defaultMapInitConfig() {
        return new MapInitConfig();
    }

    public MapInitConfig setLocatePointIcon(Bitmap locatePointIcon) {
        this.locatePointIcon = locatePointIcon;
        return this;
    }

    public MapInitConfig setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    public MapInitConfig showLocatePoint(boolean showLocatePoint) {
        this.showLocatePoint = showLocatePoint;
        return this;
    }
}
