/*
 * Adapts a MapDelegate to LatLngProjection by converting each LatLng to a screen Point through the
 * delegate's latLngToScreen.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

class ProjectionProxy implements LatLngProjection {
    private MapDelegate delegate;

    public ProjectionProxy(MapDelegate mapDelegate) {
        this.delegate = mapDelegate;
    }

    @Override
    public Point toScreenPoint(LatLng latLng) throws RemoteException {
        // Null input yields null instead of a point.
        if (latLng == null) {
            return null;
        }
        // The delegate fills this holder's x and y, which are then copied into an android Point.
        ScreenPoint point = new ScreenPoint();
        this.delegate.latLngToScreen(latLng.latitude, latLng.longitude, point);
        return new Point(point.x, point.y);
    }
}
