/*
 * An image button that, while highlighted, shows a pressed image on touch-down and, on release,
 * turns on the user's location and moves the camera there at the current zoom. The constructor
 * loads and scales three bitmaps and wires the touch handling. setHighlighted switches between the
 * selected and unselected images and enables or disables that handling. recycle frees the three
 * bitmaps and clears their fields.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.model.LatLng;

class LocationView extends LinearLayout {
    private Bitmap pressedBitmap;
    private Bitmap selectedBitmap;
    private boolean highlighted = false;
    private Bitmap unselectedBitmap;
    private MapDelegate controller;
    private ImageView imageView;

    public LocationView(Context ctx, CallbackRegistry registry,
            MapDelegate cls) {
        super(ctx);
        // Used by the touch handler to enable location, read the current fix, store it and move
        // the camera.
        controller = cls;
        // Throwable is caught, so a load failure, including an OutOfMemoryError, is only logged.
        // Any bitmap not yet loaded stays null and the view is still built.
        try {
            selectedBitmap = ErrorLogger.loadBitmap("location_selected2d.png");
            pressedBitmap = ErrorLogger.loadBitmap("location_pressed2d.png");
            // Each image is scaled after loading by the shared BitmapConfig.scale factor.
            selectedBitmap = ErrorLogger.scaleBitmap(selectedBitmap,
                    BitmapConfig.scale);
            pressedBitmap = ErrorLogger.scaleBitmap(pressedBitmap, 
                    BitmapConfig.scale);

            unselectedBitmap = ErrorLogger.loadBitmap("location_unselected2d.png");
            unselectedBitmap = ErrorLogger.scaleBitmap(unselectedBitmap,
                    BitmapConfig.scale);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "LocationView", "LocationView");
        }
        this.imageView = new ImageView(ctx);
        this.imageView.setImageBitmap(selectedBitmap);
        this.imageView.setPadding(0, 20, 20, 0);
        // A click listener makes the image view clickable. Its own touch handling then consumes
        // ACTION_DOWN, so ACTION_UP still reaches the touch listener below even though that
        // listener returns false.
        this.imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        this.imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // When not highlighted, every touch is passed on untouched, so the button neither
                // changes image nor moves the map.
                if (highlighted == false) {
                    return false;
                }
                // Press shows the pressed image. Release restores the selected image and recentres
                // the map.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setImageBitmap(pressedBitmap);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        imageView.setImageBitmap(selectedBitmap);
                        // Location is switched on before it is read. If no fix is available yet,
                        // the handler returns right after restoring the image and leaves the
                        // camera where it is.
                        controller.setMyLocationEnabled(true);
                        Location loc = controller.getMyLocation();
                        LatLng locationLatLng = null;
                        if (loc != null) {
                            double dWgLatitude = (double) (loc.getLatitude());
                            double dWgLongitude = (double) (loc.getLongitude());
                            locationLatLng = new LatLng(
                                    dWgLatitude,
                                    dWgLongitude);
                        } else {
                            return false;
                        }
                        controller.setMyLocation(loc);

                        // The current zoom level is reused, so only the map centre changes.
                        CameraUpdate locationUpdate = new CameraUpdate(Overlay
                                .newLatLngZoom(locationLatLng,
                                		controller.getZoomLevel()));
                        controller.moveCamera(locationUpdate);
                    } catch (Exception e) {
                        // A failure while moving the camera is logged, and the event is still
                        // reported as unconsumed.
                        ErrorLogger.logError(e, "LocationView", "onTouch");
                    }
                }
                return false;
            }
        });
        this.addView(this.imageView);
    }

    /**
     * Null checks skip bitmaps that failed to load. All three fields are nulled afterwards, so a
     * second call does nothing.
     */
    public void recycle() {
        try {
            if (selectedBitmap != null) {
                selectedBitmap.recycle();
            }
            if (pressedBitmap != null) {
                pressedBitmap.recycle();
            }
            if (unselectedBitmap != null) {
                unselectedBitmap.recycle();
            }
            selectedBitmap = null;
            pressedBitmap = null;
            unselectedBitmap = null;
        } catch (Exception e) {
            ErrorLogger.logError(e, "LocationView", "destory");
        }
    }

    /**
     * Stores the flag that gates the touch handler and picks the matching image. postInvalidate
     * lets this be called from a non-UI thread.
     */
    public void setHighlighted(boolean on) {

        this.highlighted = on;
        if (on) {
            this.imageView.setImageBitmap(selectedBitmap);
        } else {
            this.imageView.setImageBitmap(unselectedBitmap);
        }
        this.imageView.postInvalidate();
    }
}
