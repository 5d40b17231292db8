/*
 * Draws the user's own position on a 2D map as a marker plus an accuracy circle, and can move the
 * camera to follow it. Location fixes arrive through onLocationChanged, which creates both
 * overlays from a MyLocationStyle when they are missing, sizes the circle, and rotates the marker
 * by bearing. It then animates marker and circle toward the new point, and the camera is
 * recentered when the animation ends. The location type sets the following, tracking and rotation
 * flags that moveMapToLocation and updateRotation read. A CompassListener gets the marker as its
 * rotation target and is stopped on type changes and on destroy.
 */
package com.amap.api.mapcore2d;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.os.RemoteException;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

class MyLocationOverlay {
    private Context context;
    private MapDelegate mapDelegate;
    /**
     * Type 1 by default; the constructor applies it, so following, tracking and rotation start
     * enabled.
     */
    private int locationType = 1;
    private CompassListener locationLayer;
    private Circle mCircle;
    private Marker mMarker;
    private MyLocationStyle style;
    private LatLng location;
    private double accuracy;
    /**
     * Together with isFollowing and isTracking this decides whether moveMapToLocation moves the
     * camera; it is cleared on every type change.
     */
    private boolean isMoveRequested = false;
    private boolean isFollowing = false;
    private boolean isTracking = false;
    private boolean isRotationEnabled = false;
    private boolean isLocationShown = false;
    private boolean isZoomToLocation = false;

    public MyLocationOverlay(MapDelegate mapDelegate, Context context) {
        // Only the application context is kept, not the one passed in.
        this.context = context.getApplicationContext();
        this.mapDelegate = mapDelegate;
        this.locationLayer = new CompassListener(this.context, this.mapDelegate);
        this.applyMyLocationType(1, true);
    }

    /**
     * Ensures a style with a usable icon. With no style, a default one using the asset icon is
     * created; an existing style that lacks an icon or bitmap gets that same icon. Either way the
     * overlays are then created or synced.
     */
    private void initStyle() {
        if (this.style == null) {
            this.style = new MyLocationStyle();
            this.style.myLocationIcon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"));
            this.updateOverlays();
        } else {
            if (this.style != null && (this.style.getMyLocationIcon() == null || this.style.getMyLocationIcon().getBitmap() == null)) {
                this.style.myLocationIcon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"));
            }

            this.updateOverlays();
        }

    }

    /**
     * Creates the circle (z-index 1) and a hidden marker on first use, then copies stroke, fill
     * and anchor from the style, changing only values that differ. The circle is shown at once
     * with the current accuracy as its radius, but the marker becomes visible only once a location
     * is known. Any failure is reported and swallowed.
     */
    private void updateOverlays() {
        try {
            if (this.mCircle == null) {
                this.mCircle = this.mapDelegate.addCircle((new CircleOptions()).zIndex(1.0F));
            }

            if (this.mCircle != null) {
                if (this.mCircle.getStrokeWidth() != this.style.getStrokeWidth()) {
                    this.mCircle.setStrokeWidth(this.style.getStrokeWidth());
                }

                if (this.mCircle.getFillColor() != this.style.getRadiusFillColor()) {
                    this.mCircle.setFillColor(this.style.getRadiusFillColor());
                }

                if (this.mCircle.getStrokeColor() != this.style.getStrokeColor()) {
                    this.mCircle.setStrokeColor(this.style.getStrokeColor());
                }

                if (this.location != null) {
                    this.mCircle.setCenter(this.location);
                }

                this.mCircle.setRadius(this.accuracy);
                this.mCircle.setVisible(true);
            }

            if (this.mMarker == null) {
                this.mMarker = this.mapDelegate.addMarker((new MarkerOptions()).visible(false));
            }

            if (this.mMarker != null) {
                this.mMarker.setAnchor(this.style.getAnchorU(), this.style.getAnchorV());
                // A marker with no icons always takes the style icon; otherwise the icon is
                // replaced only when its first icon differs.
                if (this.mMarker.getIcons() == null || this.mMarker.getIcons().size() == 0) {
                    this.mMarker.setIcon(this.style.getMyLocationIcon());
                } else if (this.style.getMyLocationIcon() != null && !this.mMarker.getIcons().get(0).equals(this.style.getMyLocationIcon())) {
                    this.mMarker.setIcon(this.style.getMyLocationIcon());
                }

                if (this.location != null) {
                    this.mMarker.setPosition(this.location);
                    this.mMarker.setVisible(true);
                }
            }

            // The rotation target is set after the marker has been created, so the compass
            // listener receives the marker.
            this.moveMapToLocation();
            if (this.locationLayer != null) {
                this.locationLayer.setRotationTarget(this.mMarker);
            }
        } catch (Throwable e) {
            ErrorReporter.reportException(e, "MyLocationOverlay", "myLocStyle");
            e.printStackTrace();
        }

    }

    /**
     * Removes the circle by id and the marker, and nulls both so the next location fix recreates
     * them through initStyle.
     */
    private void removeOverlays() {
        if (this.mCircle != null) {
            try {
                this.mapDelegate.removeOverlay(this.mCircle.getId());
            } catch (Throwable e) {
                ErrorReporter.reportException(e, "MyLocationOverlay", "locationIconRemove");
                e.printStackTrace();
            }

            this.mCircle = null;
        }

        if (this.mMarker != null) {
            this.mMarker.remove();
            this.mMarker.destroy();
            this.mMarker = null;
            if (this.locationLayer != null) {
                this.locationLayer.setRotationTarget(null);
            }
        }

    }

    private void resetLocationLayer() {
        this.locationLayer.stopListening();
    }

    /**
     * The camera moves only while following. With tracking on (type 1) it moves once per type
     * change, because isMoveRequested then stays true; with tracking off (type 2) it moves on
     * every call.
     */
    private void moveMapToLocation() {
        if (this.isFollowing) {
            if (!this.isTracking || !this.isMoveRequested) {
                this.isMoveRequested = true;

                try {
                    this.mapDelegate.moveCamera(CameraUpdateFactory.changeLatLng(this.location));
                } catch (Throwable e) {
                    ErrorReporter.reportException(e, "MyLocationOverlay", "moveMapToLocation");
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A hidden style turns off map rotation and records its type without applying it. A shown
     * style is applied at once only if overlays already exist; otherwise the first location fix
     * builds them.
     */
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        try {
            this.style = myLocationStyle;
            this.setVisible(myLocationStyle.isMyLocationShowing());
            if (!this.style.isMyLocationShowing()) {
                if (this.locationLayer != null) {
                    this.locationLayer.setRotateMap(false);
                }

                this.locationType = this.style.getMyLocationType();
            } else if (this.mMarker != null || this.mCircle != null) {
                if (this.locationLayer != null) {
                    this.locationLayer.setRotationTarget(this.mMarker);
                }

                this.initStyle();
                this.setMyLocationType(this.style.getMyLocationType());
            }
        } catch (Throwable e) {
            ErrorReporter.reportException(e, "MyLocationOverlay", "setMyLocationStyle");
            e.printStackTrace();
        }

    }

    public void setMyLocationType(int locationType) {
        this.applyMyLocationType(locationType, false);
    }

    /**
     * Clears the move and display flags, then sets following, tracking and rotation by type: 1
     * follows and tracks, 2 follows without tracking, and any other value leaves following off
     * while keeping the previous tracking and rotation values. fromInit is true only from the
     * constructor.
     */
    private void applyMyLocationType(int type, boolean fromInit) {
        this.locationType = type;
        this.isMoveRequested = false;
        this.isFollowing = false;
        this.isLocationShown = false;
        this.isZoomToLocation = false;
        switch(type) {
            case 1:
                this.isFollowing = true;
                this.isTracking = true;
                this.isRotationEnabled = true;
                break;
            case 2:
                this.isFollowing = true;
                this.isTracking = false;
                this.isRotationEnabled = true;
        }

        if (this.locationLayer != null) {
            if (!this.isLocationShown && !this.isZoomToLocation) {
                this.resetLocationLayer();
            } else {
                if (this.isZoomToLocation) {
                    this.locationLayer.setRotateMap(true);
                    if (!fromInit) {
                        try {
                            this.mapDelegate.animateCamera(CameraUpdateFactory.zoomTo(17.0F));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    this.locationLayer.setRotateMap(false);
                }

                this.locationLayer.startListening();
            }
        }

    }

    /**
     * Null fixes are ignored. When the style hides the location, the overlays are hidden and the
     * fix is dropped without being stored.
     */
    public void onLocationChanged(Location location) {
        if (location != null) {
            if (this.style != null) {
                this.setVisible(this.style.isMyLocationShowing());
                if (!this.style.isMyLocationShowing()) {
                    return;
                }
            }

            this.location = new LatLng(location.getLatitude(), location.getLongitude());
            // The accuracy becomes the circle radius; a value of -1 leaves the radius unchanged
            // below.
            this.accuracy = (double)location.getAccuracy();
            // On the first fix with no overlays yet, build them; this also places the marker at
            // the new location.
            if (this.mMarker == null && this.mCircle == null) {
                this.initStyle();
            }

            if (this.mCircle != null) {
                try {
                    if (this.accuracy != -1.0D) {
                        this.mCircle.setRadius(this.accuracy);
                    }
                } catch (Throwable e) {
                    ErrorReporter.reportException(e, "MyLocationOverlay", "setCentAndRadius");
                    e.printStackTrace();
                }
            }

            this.updateRotation(location.getBearing());
            // If the marker is not already at the fix, animate to it and let the end of the
            // animation move the camera; otherwise move the camera right away.
            if (!this.location.equals(this.mMarker.getPosition())) {
                this.animateToLocation(this.location);
            } else {
                this.moveMapToLocation();
            }

        }
    }

    /**
     * Runs only when rotation is enabled, and turns the marker by the negated normalized bearing.
     * Bearing 270 gives 270 % 360 = 270, which is over 180, so rotation becomes -90 and the marker
     * angle becomes 90.
     */
    private void updateRotation(float bearing) {
        if (this.isRotationEnabled) {
            // normalize the bearing into the range -180..180
            float rotation = bearing % 360.0F;
            if (rotation > 180.0F) {
                rotation -= 360.0F;
            } else if (rotation < -180.0F) {
                rotation += 360.0F;
            }

            if (this.mMarker != null) {
                this.mMarker.setRotateAngle(-rotation);
            }

        }
    }

    /**
     * After this the compass listener field is null, so later type changes skip it; a later
     * location fix would build new overlays.
     */
    public void destroy() throws RemoteException {
        this.removeOverlays();
        if (this.locationLayer != null) {
            this.resetLocationLayer();
            this.locationLayer = null;
        }

    }

    /**
     * Changes an overlay only when its visibility differs from the request; missing overlays are
     * skipped.
     */
    public void setVisible(boolean visible) {
        if (this.mCircle != null && this.mCircle.isVisible() != visible) {
            this.mCircle.setVisible(visible);
        }

        if (this.mMarker != null && this.mMarker.isVisible() != visible) {
            this.mMarker.setVisible(visible);
        }

    }

    @TargetApi(11)
    private void animateToLocation(LatLng target) {
        // The animation starts from the marker's current position, or from (0,0) when it has none.
        LatLng latlng = this.mMarker.getPosition();
        if (latlng == null) {
            latlng = new LatLng(0.0D, 0.0D);
        }

        if (this.evaluator == null) {
            this.evaluator = new MyLocationOverlay.LatLngEvaluator();
        }

        if (this.animator == null) {
            this.animator = ValueAnimator.ofObject(new MyLocationOverlay.LatLngEvaluator(), latlng, target);
            this.animator.addListener(this.animatorListener);
            this.animator.addUpdateListener(this.updateListener);
            this.animator.setDuration(1000L);
        } else {
            this.animator.setObjectValues(new Object[]{latlng, target});
            this.animator.setEvaluator(this.evaluator);
        }

        // A start at (0,0) stands for no previous position, so the animation takes 1 ms and
        // effectively jumps; other moves take one second.
        if (latlng.latitude == 0.0D && latlng.longitude == 0.0D) {
            this.animator.setDuration(1L);
        } else {
            this.animator.setDuration(1000L);
        }

        this.animator.start();
    }

    /**
     * One animator is reused for every move; later calls only swap its start and end values.
     */
    ValueAnimator animator;
    MyLocationOverlay.LatLngEvaluator evaluator = null;
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The camera is recentered only after the marker animation finishes.
            moveMapToLocation();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };
    android.animation.ValueAnimator.AnimatorUpdateListener updateListener = new android.animation.ValueAnimator.AnimatorUpdateListener() {
        @Override
        @TargetApi(11)
        public void onAnimationUpdate(ValueAnimator animation) {
            try {
                // Each frame moves circle and marker together; frames are skipped while no circle
                // exists.
                if (mCircle != null) {
                    LatLng animatedValue = (LatLng)animation.getAnimatedValue();
                    mCircle.setCenter(animatedValue);
                    mMarker.setPosition(animatedValue);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    };

    @TargetApi(11)
    public class LatLngEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            LatLng start = (LatLng)startValue;
            LatLng end = (LatLng)endValue;
            double latitude = start.latitude + (end.latitude - start.latitude) * (double)fraction;
            double longitude = start.longitude + (end.longitude - start.longitude) * (double)fraction;
            LatLng latLng = new LatLng(latitude, longitude);
            return latLng;
        }
    }
}
