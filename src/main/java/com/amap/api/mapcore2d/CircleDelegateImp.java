/*
 * Holds one circle overlay's state (center, radius in metres, stroke width and color, fill color,
 * z-index, visibility) and paints it onto an Android Canvas. Setters only store values, and only
 * setZIndex and setVisible call postInvalidate, so other changes appear on the next redraw
 * triggered elsewhere. draw turns the radius into pixels through the map context projection and
 * the center into a micro-degree GeoPoint and then a screen point. It paints the fill and then the
 * outline. The id is made once, lazily, and is used for remote equality.
 */
package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.interfaces.OverlayDelegate;
import com.amap.api.maps2d.model.LatLng;

class CircleDelegateImp implements CircleDelegate {
    private LatLng center = null;
    private double radius = 0.0D;
    private float strokeWidth = 10;
    private int strokeColor = Color.BLACK;
    private int fillColor = 0;
    private float zIndex = 0;
    private boolean visible = true;
    private String id;
    private MapDelegate mapView;

    public CircleDelegateImp(MapDelegate paramMapView) {
        this.mapView = paramMapView;
        try {
            // The id is created during construction; if that fails it is only logged and id stays
            // null, so a later getId call tries again.
            this.id = getId();
        } catch (RemoteException e) {
            ErrorLogger.logException(e, "CircleDelegateImp", "CircleDelegateIme");
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public float getZIndex() throws RemoteException {
        return this.zIndex;
    }

    public void setZIndex(float index) throws RemoteException {
        this.zIndex = index;
        this.mapView.postInvalidate();
    }

    @Override
    public float getStrokeWidth() throws RemoteException {
        return this.strokeWidth;
    }

    @Override
    public int getStrokeColor() throws RemoteException {
        return this.strokeColor;
    }

    @Override
    public boolean equalsRemote(OverlayDelegate other) throws RemoteException {
        if (equals(other)) {
            return true;
        }
        // Falls back to comparing ids, so two distinct delegate objects with the same id count as
        // equal; other must not be null here.
        return other.getId().equals(getId());
    }

    public double getRadius() throws RemoteException {
        return this.radius;
    }

    public LatLng getCenter() throws RemoteException {
        return this.center;
    }

    @Override
    public int hashCodeRemote() throws RemoteException {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) throws RemoteException {
        // A circle with no center, a radius of zero or less, or visibility off is skipped, and
        // destroy clears the center so a destroyed circle also stops drawing.
        if ((getCenter() == null) || (this.radius <= 0.0D) || (!isVisible()))
            return;
        try {
            // radius in metres converted to screen pixels
            float fW = this.mapView.getMapContext().projection.toPixels((float) getRadius());
            // centre in micro-degrees
            GeoPoint centerGeoPoint = new GeoPoint((int) (this.center.latitude * 1E6D), (int) (this.center.longitude * 1E6D));
            // The cast to int truncates, so latitude 39.9087654 becomes 39908765 micro-degrees;
            // toScreenPoint then writes the pixel position into this Point.
            Point ptMapCurrent = new Point();
            this.mapView.getProjection().toScreenPoint(centerGeoPoint, ptMapCurrent);
            Paint paint = new Paint();
            paint.setColor(getFillColor());
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // Fill goes first and the outline is drawn over it with the same Paint, so the stroke
            // stays visible; a fill color of 0 paints nothing.
            canvas.drawCircle(ptMapCurrent.x, ptMapCurrent.y, fW, paint);
            paint.setColor(getStrokeColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getStrokeWidth());
            canvas.drawCircle(ptMapCurrent.x, ptMapCurrent.y, fW, paint);
        } catch (Throwable e) {
            // Any Throwable is logged and swallowed, so a failing circle is left out of the frame
            // instead of aborting the map's drawing.
            ErrorLogger.logException(e, "CircleDelegateImp", "draw");
        }
    }

    @Override
    public void setCenter(LatLng paramLatLng) throws RemoteException {
        this.center = paramLatLng;
    }

    @Override
    public void setRadius(double paramDouble) throws RemoteException {
        // Radius is in metres and is not checked here; a value of zero or less just makes draw
        // skip the circle.
        this.radius = paramDouble;
    }

    @Override
    public void setStrokeWidth(float paramFloat) throws RemoteException {
        this.strokeWidth = paramFloat;
    }

    @Override
    public void setStrokeColor(int paramInt) throws RemoteException {
        this.strokeColor = paramInt;
    }

    @Override
    public void destroy() {
        this.center = null;
    }

    @Override
    public int getFillColor() throws RemoteException {
        return this.fillColor;
    }

    @Override
    public String getId() throws RemoteException {
        if (this.id == null) {
            this.id = IdGenerator.createId("Circle");
        }
        return this.id;
    }

    @Override
    public boolean isVisible() throws RemoteException {
        return this.visible;
    }

    @Override
    public void setFillColor(int paramInt) throws RemoteException {
        this.fillColor = paramInt;
    }

    @Override
    public void setVisible(boolean paramBoolean) throws RemoteException {
        this.visible = paramBoolean;
        this.mapView.postInvalidate();
    }
}
