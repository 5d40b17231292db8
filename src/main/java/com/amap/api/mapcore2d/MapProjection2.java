/*
 * Declares two-way conversion between GeoPoint values and pixel Point coordinates.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;

interface MapProjection2 {
    Point latLngToPoint(GeoPoint geoPoint, Point point);

    GeoPoint pointToLatLng(int x, int y);
}
