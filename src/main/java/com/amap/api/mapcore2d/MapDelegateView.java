package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.amap.api.interfaces.MapCameraMessage;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 地图的核心view
 */
class MapDelegateView extends View implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
        MultiTouchGestureDetector.GestureListener, CallbackManager.Listener, CallbackRegistry2.Task,
        CallbackManager2.Listener, MapDelegate {

    /**
     * Static, so every instance shares it; onDraw fills the canvas with it and initEnvironment
     * sets the same RGB value as the view background.
     */
    private static int backgroundColor = Color.rgb(222, 215, 214);
    /**
     * Built lazily by the synchronized getDashPaint, so all instances draw the grid with one Paint
     * object.
     */
    private static Paint dashPaint = null;
    /**
     * The Context passed to the constructor; it supplies display metrics and resources and is the
     * parent context of every child view and overlay created here.
     */
    private Context mapCore;
    MapContext mapContext;
    public MapController mapController;
    /**
     * Public wrapper of pressedMarker, handed to the drag listener; set in onLongPress and cleared
     * with pressedMarker by resetTouchState when the finger lifts.
     */
    private com.amap.api.maps2d.model.Marker pressedMarkerModel;
    private Marker pressedMarker;
    /**
     * A bounds camera update parked by animateCamera while the view has no valid size, together
     * with its duration and callback; handlePendingUpdate replays it when message 11 arrives after
     * the first frame.
     */
    private com.amap.api.maps2d.CameraUpdate pendingUpdate;
    private long pendingAnimationMs;
    private com.amap.api.maps2d.AMap.CancelableCallback pendingCallback;
    ZoomControllerView zoomController;
    private LocationView locationView;
    public MapOverlayViewGroup overlayGroup;
    private LocationHolder locationHolder;
    private com.amap.api.maps2d.AMap.OnMyLocationChangeListener myLocationChangeListener;
    private WaterMarkerView waterMarkerView;
    private MyLocationOverlay myLocationOverlay;
    protected UiSettingsDelegate uiSettings;
    public TileOverlayView tileOverlayView;
    private ScaleView scaleView;
    private CenteredView centeredView;
    private com.amap.api.maps2d.LocationSource locationSource;
    public InfoLayer infoLayer;
    private com.amap.api.maps2d.AMap.OnCameraChangeListener cameraChangeListener;
    /**
     * Animation state read by onDown, onDraw and notifyCameraChangeFinish; while isFinished is
     * false, onDraw keeps posting message 13 and camera-finish reports are held back.
     */
    private LocationSourceState gestureState;
    private MapProjection2 mapProjection;
    private View infoWindowView;
    private com.amap.api.maps2d.AMap.OnInfoWindowClickListener infoWindowClickListener;
    private com.amap.api.maps2d.AMap.InfoWindowAdapter infoWindowAdapter;
    private MarkerDelegateImp locationMarker;
    private com.amap.api.maps2d.AMap.OnMarkerClickListener onMarkerClickListener;
    private ProjectionDelegate projectionDelegate;
    private com.amap.api.maps2d.AMap.OnMarkerDragListener dragListener;
    private com.amap.api.maps2d.AMap.OnMapTouchListener onMapTouchListener;
    private com.amap.api.maps2d.AMap.OnMapLongClickListener onMapGestureListener;
    private int displayHeight;
    /**
     * Pan offsets gathered by onScroll2 during a pinch; onDraw passes them to layerManager.draw
     * with scaleMatrix, and resetScaleRatio sets both back to zero.
     */
    private float scrollDeltaX;
    private float scrollDeltaY;
    private int displayWidth;
    /**
     * Last finger position, created by onDown; applyDragDelta moves the map by the difference
     * between it and the new pointer position and then overwrites it.
     */
    private Point touchPoint;
    private Scroller scroller;
    private com.amap.api.maps2d.AMap.OnMapLoadedListener mapLoadedListener;
    private GestureDetector gestureDetector;
    private MultiTouchGestureDetector.Impl multiTouchDetector;
    private com.amap.api.maps2d.AMap.OnMapClickListener onMapClickListener;
    /**
     * Mirrors setClickable; when false, onKeyDown, onKeyUp and onTouchEvent return false without
     * handling, and a scrollBy camera update is dropped. The constructor turns it on.
     */
    private boolean clickEnabled = false;
    private boolean interactionEnabled = true;
    // Scale bar lengths in meters, indexed by zoom level
    private final int[] zoomScales = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000, 20000,
            10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};
    /**
     * When false, onDoubleTap performs no zoom but still consumes the event.
     */
    private boolean doubleTapEnabled = true;
    /**
     * Holds the previous and latest zoom chosen by doScale; a new zoom is applied only when it
     * differs from the one before it.
     */
    float[] scaleHistory = new float[2];
    boolean gestureFlag = false;
    /**
     * Takes camera steps as DoublePoint objects; onDraw-driven animation steps, finished scrolls
     * and non-animating camera messages are all queued here.
     */
    CallbackRegistry callbackRegistry = new CallbackRegistry(this);
    private boolean locationEnabled = true;
    private CameraUpdateHandler cameraUpdateHandler = null;
    /**
     * True only while animationCallback.onFinish runs inside message 17; an animateCamera call
     * made from that callback sets waitingCameraCallback so the newly stored callback is not
     * cleared when onFinish returns.
     */
    private boolean finishingCamera = false;
    private boolean waitingCameraCallback = false;
    private com.amap.api.maps2d.AMap.CancelableCallback animationCallback = null;
    /**
     * Set when a long press reached the long-click listener; the next confirmed single tap is
     * swallowed and the flag cleared, and resetTouchState also clears it on finger lift.
     */
    private boolean longPressed = false;
    private boolean pendingRelocate = false;
    private Drawable infoWindowBackground = null;
    /**
     * When true, the next onDraw enables and builds the drawing cache, sends the bitmap as message
     * 16 for a screenshot and resets the flag.
     */
    private boolean needsCacheRefresh = false;
    /**
     * Drag mode for the marker picked by a long press; only while it is true does ACTION_MOVE
     * reposition that marker.
     */
    private boolean longPressMarkerActive = false;
    /**
     * True while a one-finger pan is under way; on ACTION_UP it makes handleTouch run
     * CallbackRegistry2 and resetTouchState queue a finished camera step.
     */
    private boolean scrolling = false;
    /**
     * Guards message 11 so the map-loaded listener and the parked camera update fire only after
     * the first onDraw, and only once.
     */
    private boolean sentInitialDraw = false;
    private com.amap.api.maps2d.AMap.OnMapScreenShotListener pendingSnapshot = null;
    /**
     * Started in initEnvironment with a 10 second delay and a 1 second period; each run posts
     * message 19 so loaderManager.onTimerTick runs on the UI thread.
     */
    private Timer timer = null;
    private Thread authThread = null;
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                MapDelegateView.this.mainHandler.sendEmptyMessage(19);
            } catch (Throwable e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "TimerTask run");
            }
        }
    };
    /**
     * Delivers copies of touch events to onMapTouchListener one message later; onTouchEvent
     * removes any queued copy first, so at most one event waits.
     */
    private Handler touchHandler;
    final Handler mainHandler;
    /**
     * Listeners that receive onSingleTapUp from onSingleTapConfirmed after the layer hit test.
     */
    private ArrayList<GestureDetector.OnGestureListener> gestureListeners;
    /**
     * Last Scroller position; onFling starts a fling from here and computeScroll moves the map by
     * the change since the previous step. initGestures starts them at half the display size.
     */
    private int scrollStartX;
    private int scrollStartY;
    /**
     * Gesture matrix set by applyMatrix and passed to the layer manager on every draw.
     */
    private Matrix scaleMatrix;
    private float currentScale;
    /**
     * True between onScaleBegin and the next onScale or onScaleEnd; onScroll2 only accumulates pan
     * offsets while it is set.
     */
    private boolean scaling;
    private int pointerX;
    private int pointerY;
    /**
     * doScale sets this to 2 and onDown resets it to 0; while it is above 1, onScroll pans nothing
     * and onDoubleTap skips the zoom-button update.
     */
    private int pointerCount;
    /**
     * Set by onDoubleTap so the onDown that follows does not cancel the zoom animation the double
     * tap just started.
     */
    private boolean doubleTapped;
    private SizeChangeListener sizeChangeListener;
    /**
     * -1 means not yet computed; updateScaleBar fills it once from screen density and keeps it for
     * later calls.
     */
    float scaleBarRatio;

    /**
     * The handlers are created before initEnvironment because the timer task started there posts
     * to mainHandler, and gesture fields are reset before the child views that read them exist.
     */
    public MapDelegateView(Context mapCore) {
        super(mapCore);
        new Handler();
        // Every message is treated as a touch event copy in obj, whatever its what code; listener
        // exceptions are logged and do not escape the handler.
        this.touchHandler = new Handler() {
            String tag = "onTouchHandler";

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                try {
                    if (MapDelegateView.this.onMapTouchListener != null) {
                        MapDelegateView.this.onMapTouchListener.onTouch((MotionEvent) message.obj);
                    }
                } catch (Throwable e) {
                    ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", tag);
                }
            }
        };
        // Runs on the thread that created the view; the early returns below mean messages arriving
        // after destroy has nulled mapContext are ignored.
        this.mainHandler = new Handler() {
            String tag = "handleMessage";

            @Override
            public void handleMessage(Message msg) {
                if (msg == null) return;
                MapContext context = MapDelegateView.this.mapContext;
                if (context == null || context.mapState == null) {
                    return;
                }

                try {
                    switch (msg.what) {
                    case 2: {
                        StringBuilder builder = new StringBuilder();
                        builder.append("Key验证失败：[");
                        if (msg.obj != null) {
                            builder.append(msg.obj);
                        } else {
                            builder.append(AuthConfigLoader.authInfo);
                        }
                        builder.append("]").toString();
                        break;
                    }
                    // Posted by postCameraRefresh while panning, scaling and animating; reports
                    // the current center and zoom with zero tilt and bearing.
                    case 10: {
                        if (MapDelegateView.this.cameraChangeListener != null) {
                            CameraPosition cameraPosition = new CameraPosition(MapDelegateView.this.getCenterLatLng(),
                                    MapDelegateView.this.getZoomLevel(), 0.0F, 0.0F);
                            MapDelegateView.this.cameraChangeListener.onCameraChange(cameraPosition);
                        }
                        break;
                    }
                    // Sent once by the first onDraw, when the view has been measured, so a bounds
                    // update parked for lack of a size can now run.
                    case 11: {
                        if (MapDelegateView.this.mapLoadedListener != null) {
                            MapDelegateView.this.mapLoadedListener.onMapLoaded();
                        }

                        MapDelegateView.this.handlePendingUpdate();
                        break;
                    }
                    case 13: {
                        // Advances a running camera animation by one step
                        if (MapDelegateView.this.gestureState != null && MapDelegateView.this.gestureState.computeAnimation()
                                && MapDelegateView.this.gestureState.getMode() == 2) {
                            // The step's screen position, zoom, rotation and tilt are read from
                            // gestureState; on the last step isChangeFinished is set so the
                            // registry can report that the camera settled.
                            DoublePoint o1 = DoublePoint.newInstance(new ScreenPoint(MapDelegateView.this.gestureState.getCurrX(),
                                            MapDelegateView.this.gestureState.getCurrY()),
                                    MapDelegateView.this.gestureState.getCurrZoom(),
                                    MapDelegateView.this.gestureState.getCurrRotation(),
                                    MapDelegateView.this.gestureState.getCurrTilt());
                            if (MapDelegateView.this.gestureState.isFinished()) {
                                o1.isChangeFinished = true;
                            }

                            MapDelegateView.this.callbackRegistry.addOverlay(o1);
                        }
                        break;
                    }
                    case 15: {
                        MapDelegateView.this.updateScaleBar();
                        break;
                    }
                    // Copies the drawing-cache bitmap that onDraw sent, paints the watermark and
                    // any open info window onto the copy, and hands it to the screenshot listener;
                    // a failed copy yields null, while a recycled source returns early without
                    // calling the listener.
                    case 16: {
                        Bitmap bitmap;
                        try {
                            Bitmap source = (Bitmap) msg.obj;
                            if (source.isRecycled()) {
                                return;
                            }

                            bitmap = Bitmap.createBitmap(source);
                        } catch (Exception e) {
                            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", tag);
                            bitmap = null;
                        }

                        if (bitmap != null) {
                            Canvas canvas = new Canvas(bitmap);
                            if (MapDelegateView.this.waterMarkerView != null) {
                                MapDelegateView.this.waterMarkerView.draw(canvas);
                            }

                            if (MapDelegateView.this.infoWindowView != null && MapDelegateView.this.locationMarker != null) {
                                Bitmap drawingCache = MapDelegateView.this.infoWindowView.getDrawingCache(true);
                                if (drawingCache != null) {
                                    canvas.drawBitmap(drawingCache, (float) MapDelegateView.this.infoWindowView.getLeft(),
                                            (float) MapDelegateView.this.infoWindowView.getTop(), new Paint());
                                }
                            }

                            if (MapDelegateView.this.pendingSnapshot != null) {
                                MapDelegateView.this.pendingSnapshot.onMapScreenShot(bitmap);
                            }
                        } else if (MapDelegateView.this.pendingSnapshot != null) {
                            MapDelegateView.this.pendingSnapshot.onMapScreenShot(null);
                        }

                        // Both steps run whether or not a bitmap was produced, so one request
                        // yields at most one listener call.
                        MapDelegateView.this.destroyDrawingCache();
                        MapDelegateView.this.pendingSnapshot = null;
                        break;
                    }
                    // Posted by execute, the CallbackRegistry2 task; it reports the settled camera
                    // and then finishes the pending animation callback.
                    case 17: {
                        CameraPosition cameraPosition = MapDelegateView.this.computeCameraPosition();
                        if (MapDelegateView.this.cameraChangeListener != null) {
                            MapDelegateView.this.notifyCameraChangeFinish(true, cameraPosition);
                        }

                        // Only when no custom logo text is set: the watermark hides at zoom 10 or
                        // more when RegionChecker rejects the center, so zoom 12 outside the
                        // region gives GONE and zoom 9 anywhere gives VISIBLE.
                        if (BitmapConfig.customLogoText == null || BitmapConfig.customLogoText.trim().length() == 0) {
                            if (cameraPosition.zoom >= 10.0F
                                    && !RegionChecker.contains(cameraPosition.target.latitude, cameraPosition.target.longitude)) {
                                MapDelegateView.this.waterMarkerView.setVisibility(View.GONE);
                            } else {
                                MapDelegateView.this.waterMarkerView.setVisibility(View.VISIBLE);
                            }
                        }

                        // finishingCamera is true only during onFinish, so an animateCamera call
                        // from inside the callback is noticed through waitingCameraCallback.
                        if (MapDelegateView.this.animationCallback != null) {
                            MapDelegateView.this.finishingCamera = true;
                            MapDelegateView.this.animationCallback.onFinish();
                            MapDelegateView.this.finishingCamera = false;
                        }

                        // If onFinish started another animation, its callback stays stored and
                        // only the wait flag is cleared; otherwise the finished callback is
                        // dropped.
                        if (!MapDelegateView.this.waitingCameraCallback) {
                            MapDelegateView.this.animationCallback = null;
                        } else {
                            MapDelegateView.this.waitingCameraCallback = false;
                        }
                        break;
                    }
                    case 19: {
                        if (context != null && context.loaderManager != null) {
                            context.loaderManager.onTimerTick();
                        }
                        break;
                    }
                    default:
                        break;
                    }
                } catch (Throwable e) {
                    ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "handle_handleMessage");
                }
            }
        };
        this.gestureListeners = new ArrayList<>();
        new ArrayList<>();
        this.scrollStartX = 0;
        this.scrollStartY = 0;
        this.scaleMatrix = new Matrix();
        this.currentScale = 1.0F;
        this.scaling = false;
        this.pointerX = 0;
        this.pointerY = 0;
        this.pointerCount = 0;
        this.doubleTapped = false;
        this.sizeChangeListener = null;
        this.scaleBarRatio = -1.0F;
        this.enableSoftwareLayer();
        this.setClickable(true);
        this.initEnvironment(mapCore, null);
    }

    /**
     * Called from handleTouch on ACTION_UP. A pan or relocation in progress is closed by queuing
     * an empty finished DoublePoint, which lets camera-finish reporting run, and a pressed marker
     * gets onMarkerDragEnd before both marker fields are cleared.
     */
    private void resetTouchState() {
        if (this.longPressed) {
            this.longPressed = false;
        }

        if (this.scrolling) {
            this.scrolling = false;
            DoublePoint o = DoublePoint.newInstance();
            o.isChangeFinished = true;
            this.callbackRegistry.addOverlay(o);
        }

        if (this.pendingRelocate) {
            this.pendingRelocate = false;
            DoublePoint o = DoublePoint.newInstance();
            o.isChangeFinished = true;
            this.callbackRegistry.addOverlay(o);
        }

        this.longPressMarkerActive = false;
        com.amap.api.maps2d.model.Marker markerModel = this.pressedMarkerModel;
        if (markerModel != null) {
            com.amap.api.maps2d.AMap.OnMarkerDragListener dragListener = this.dragListener;
            if (dragListener != null) {
                dragListener.onMarkerDragEnd(markerModel);
            }

            this.pressedMarkerModel = null;
            this.pressedMarker = null;
        }
    }

    /**
     * Moves the map by old minus new finger position: touchPoint (100,200) and pointer (130,180)
     * give moveBy(-30, 20). touchPoint is overwritten first, so each call applies only the
     * movement since the previous call.
     */
    private void applyDragDelta() {
        Point point = this.touchPoint;
        if (point == null) {
            return;
        }

        int deltaX = point.x;
        int newX = this.pointerX;
        int deltaY = point.y;
        int newY = this.pointerY;
        point.x = newX;
        point.y = newY;
        this.mapController.moveBy(deltaX - newX, deltaY - newY);
    }

    /**
     * Truncates the center GeoPoint's projected x and y to ints; null when there is no map state.
     */
    private ScreenPoint getCenterScreenPoint() {
        GeoPoint geoPoint = this.getCenterGeoPoint();
        if (geoPoint == null) {
            return null;
        } else {
            ScreenPoint point = new ScreenPoint();
            point.x = (int) geoPoint.getX();
            point.y = (int) geoPoint.getY();
            return point;
        }
    }

    /**
     * Divides the E6 center by one million, so a latitudeE6 of 31230000 becomes 31.23; null when
     * there is no map state.
     */
    private CameraPosition computeCameraPosition() {
        GeoPoint geoPoint = this.getCenterGeoPoint();
        if (geoPoint == null) {
            return null;
        } else {
            double latitude = geoPoint.getLatitudeE6() / 1E06;
            double longitude = geoPoint.getLongitudeE6() / 1E06;
            return CameraPosition.fromLatLngZoom(new LatLng(latitude, longitude), this.getZoomLevel());
        }
    }

    private void updateScaleBar() {
        if (this.scaleView == null) {
            return;
        }

        // Bar width in percent by densityDpi: up to 120 gives 100; 121-160 gives 100, or 120 when
        // the longer side is at most 480; 161-240 gives 70, or 60 when the shorter side is at
        // least 1000; 241-480 keeps 50; above 480 gives 40.
        if (this.scaleBarRatio == -1.0F) {
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            int dpi = this.mapCore.getResources().getDisplayMetrics().densityDpi;
            byte scaleBarWidth = 50;
            if (dpi > 120) {
                if (dpi > 160) {
                    if (dpi <= 240) {
                        scaleBarWidth = 70;
                        if (Math.min(viewWidth, viewHeight) >= 1000) {
                            scaleBarWidth = 60;
                        }
                    } else if (dpi > 320) {
                        scaleBarWidth = dpi > 480 ? (byte) 40 : (byte) 50;
                    }
                } else {
                    scaleBarWidth = 100;
                    if (Math.max(viewWidth, viewHeight) <= 480) {
                        scaleBarWidth = 120;
                    }
                }
            } else {
                scaleBarWidth = 100;
            }

            this.scaleBarRatio = (float) scaleBarWidth * 1.0F / 100.0F;
        }

        LatLng center = this.getCenterLatLng();
        if (center == null) {
            return;
        }

        float zoom = this.getZoomLevel();
        float scaleRatio = this.scaleBarRatio;
        // Ground resolution of a 256-pixel Web Mercator tile at this latitude: cos(lat) times the
        // equatorial circumference, divided by 2^zoom times 256. At latitude 0 and zoom 10 that is
        // about 152.87 m per pixel.
        double metersPerPixel = (float) (Math.cos(center.latitude * 3.141592653589793 / 180.0) * 2.0 * 3.141592653589793
                * 6.378137E06 / (Math.pow(2.0, zoom) * 256.0));
        // The zoom is truncated, so 10.7 picks index 10; it must lie in 0..20, the range of the
        // 21-entry zoomScales table.
        int zoomIndex = (int) zoom;
        // Pixels for the fixed length at this zoom: at zoom 10, latitude 0 and ratio 0.7, 10000 /
        // (152.87 * 0.7) gives 93 pixels.
        int widthInPixels = (int) (this.zoomScales[zoomIndex] / (metersPerPixel * scaleRatio));
        String lengthLabel = ErrorLogger.formatDistance(this.zoomScales[zoomIndex]);
        this.scaleView.setScaleWidth(widthInPixels);
        this.scaleView.setScaleText(lengthLabel);
        this.scaleView.postInvalidate();
    }

    /**
     * Converts the E6 center through CoordConverter; null when there is no map state.
     */
    private LatLng getCenterLatLng() {
        GeoPoint geoPoint = this.getCenterGeoPoint();
        if (geoPoint == null) {
            return null;
        } else {
            double latitude = CoordConverter.e6ToDegrees(geoPoint.getLatitudeE6());
            double longitude = CoordConverter.e6ToDegrees(geoPoint.getLongitudeE6());
            return new LatLng(latitude, longitude);
        }
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Grey at alpha 90 with 2-pixel dashes, 2.5-pixel gaps and a phase of 1; synchronized so
     * concurrent first calls still create only one Paint.
     */
    public static synchronized Paint getDashPaint() {
        if (dashPaint == null) {
            dashPaint = new Paint();
            dashPaint.setColor(Color.GRAY);
            dashPaint.setAlpha(90);
            DashPathEffect mIndicatorActiveEffect = new DashPathEffect(new float[]{2.0F, 2.5F}, 1.0F);
            dashPaint.setPathEffect(mIndicatorActiveEffect);
        }

        return dashPaint;
    }

    // setLayerType is looked up reflectively so older API levels still work
    private void enableSoftwareLayer() {
        Method[] methods = View.class.getMethods();
        Method layerTypeMethod = null;
        int count = methods.length;

        // Takes the first public method named setLayerType and calls it with the
        // LAYER_TYPE_SOFTWARE field value and no paint; any reflection failure is logged and the
        // view keeps its default layer type.
        for (int index = 0; index < count; ++index) {
            Method method = methods[index];
            if (method != null && method.getName().equals("setLayerType")) {
                layerTypeMethod = method;
                break;
            }
        }

        if (layerTypeMethod != null) {
            try {
                layerTypeMethod.invoke(this, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null), null);
            } catch (Exception e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "setLayerType");
            }
        }
    }

    /**
     * Replays the parked update with its own duration and callback, then clears all three fields
     * so message 11 cannot replay it again.
     */
    private void handlePendingUpdate() {
        try {
            if (this.pendingUpdate != null) {
                this.animateCamera(this.pendingUpdate, this.pendingAnimationMs, this.pendingCallback);
                this.pendingUpdate = null;
                this.pendingAnimationMs = 0L;
                this.pendingCallback = null;
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "handleUnHandleMessage");
        }
    }

    /**
     * Index 0 puts the map below every overlay child that initEnvironment adds afterwards, and -1
     * by -1 makes it fill the group.
     */
    private void addToParentView() {
        this.initGestures(this.mapCore);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.overlayGroup.addView(this, 0, layoutParams);
    }

    /**
     * Called at the end of destroy; once mapContext is null, mainHandler drops messages and the
     * size, zoom and center getters fall back to their defaults.
     */
    private void releaseControllers() {
        this.mapContext.destroy();
        MapController controller = this.mapController;
        if (controller != null) {
            controller.stopPan(true);
            this.mapController.destroy();
        }

        this.mapController = null;
        this.mapContext = null;
    }

    Point getWaterMarkerPosition() {
        return this.waterMarkerView.getPosition();
    }

    public boolean isInteractionEnabled() {
        return this.interactionEnabled;
    }

    /**
     * 0 when there is no context or map state, which also makes the center-based defaults in
     * zoomBy and animateToBounds zero.
     */
    public int getMapHeight() {
        if (this.mapContext != null) {
            MapContext.MapState m = this.mapContext.mapState;
            if (m != null) {
                return m.getMapHeight();
            }
        }

        return 0;
    }

    public com.amap.api.maps2d.Projection getProjection() throws RemoteException {
        return new com.amap.api.maps2d.Projection(this.projectionDelegate);
    }

    public int getMapWidth() {
        if (this.mapContext != null) {
            MapContext.MapState m = this.mapContext.mapState;
            if (m != null) {
                return m.getMapWidth();
            }
        }

        return 0;
    }

    public float getScaleFactor() {
        return this.currentScale;
    }

    public MapController getMapController() {
        return this.mapController;
    }

    public GeoPoint getCenterGeoPoint() {
        if (this.mapContext != null) {
            MapContext.MapState m = this.mapContext.mapState;
            if (m != null) {
                return m.getCenter();
            }
        }

        return null;
    }

    /**
     * Reports whether the satellite layer exists and is visible; false without a context, layer
     * manager or layer.
     */
    public boolean isLayerVisible() {
        if (this.mapContext != null && this.mapContext.layerManager != null) {
            LayerConfig config = this.getMapContext().layerManager.getLayer(this.getMapContext().layerManager.satelliteLayerName);
            if (config != null) {
                return config.isVisible();
            }
        }

        return false;
    }

    public MultiTouchGestureDetector getMultiTouchDetector() {
        return this.multiTouchDetector;
    }

    /**
     * Clears the pinch pan offsets that onScroll2 accumulated.
     */
    public void resetScaleRatio() {
        this.scrollDeltaX = 0.0F;
        this.scrollDeltaY = 0.0F;
    }

    /**
     * Posts message 10 so the camera listener is told on the UI thread rather than inside the
     * gesture or camera call.
     */
    protected void postCameraRefresh() {
        this.mainHandler.sendEmptyMessage(10);
    }

    void postScaleUpdate() {
        this.mainHandler.sendEmptyMessage(15);
    }

    /**
     * Moves the info window's anchor to its marker's current position and asks the overlay group
     * to lay out again; onSizeChanged calls it after a resize.
     */
    public void updateInfoWindowGravity() {
        if (this.infoWindowView != null && this.locationMarker != null) {
            MapOverlayViewGroup.OverlayLayoutParams layoutParams =
                    (MapOverlayViewGroup.OverlayLayoutParams) this.infoWindowView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.position = this.locationMarker.getPosition();
            }

            this.overlayGroup.relayout();
        }
    }

    @Override
    public MapContext getMapContext() {
        return this.mapContext;
    }

    /**
     * Removes the info window first, which works even without a context; then overlays, markers,
     * tile overlays and the location overlay are cleared and a redraw is posted.
     */
    @Override
    public void clear() throws RemoteException {
        try {
            this.clearInfoWindow();
            if (this.mapContext == null) {
                return;
            }

            this.mapContext.overlayManager.clear();
            this.infoLayer.clear();
            this.tileOverlayView.clear();
            if (this.myLocationOverlay != null) {
                this.myLocationOverlay.remove();
            }

            this.postInvalidate();
        } catch (Exception e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "clear");
            String s = "AMapDelegateImpGLSurfaceView clear erro" + e.getMessage();
        } catch (Throwable e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "clear");
        }
    }

    /**
     * Called by the View system during drawing; each active Scroller step turns the change since
     * the last step into a new center by offsetting the screen center and projecting it back. A
     * step from (540,960) to (560,950) with screen center (360,640) asks fromPixels for (380,630).
     */
    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int deltaX = this.scroller.getCurrX() - this.scrollStartX;
            int deltaY = this.scroller.getCurrY() - this.scrollStartY;
            this.scrollStartX = this.scroller.getCurrX();
            this.scrollStartY = this.scroller.getCurrY();
            MapContext context = this.mapContext;
            MapContext.ViewProjection projection = context.projection;
            Point point = context.mapProjection.screenCenter;
            GeoPoint geoPoint = projection.fromPixels(point.x + deltaX, point.y + deltaY);
            // The finishing step runs the registry callbacks, reports the settled camera and
            // redraws, and it does not move to the step's geo point.
            if (this.scroller.isFinished()) {
                CallbackRegistry2.getInstance().runAll();
                if (this.cameraChangeListener != null) {
                    this.notifyCameraChangeFinish(true, this.computeCameraPosition());
                }

                this.mapContext.mapState.redraw(false, false);
            } else {
                this.mapContext.mapState.moveTo(geoPoint);
            }
            return;
        }

        super.computeScroll();
    }

    @Override
    public MapViewProjection getMapViewProjection() {
        return this.mapContext == null ? null : this.mapContext.projection;
    }

    /**
     * Order matters: timer, handlers and auth thread are stopped before the objects they touch are
     * destroyed, and releaseControllers runs last because it nulls mapContext. Everything sits in
     * one try, so the first exception skips the rest and is only logged.
     */
    @Override
    public void destroy() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }

            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }

            if (this.touchHandler != null) {
                this.touchHandler.removeCallbacksAndMessages(null);
            }

            if (this.mainHandler != null) {
                this.mainHandler.removeCallbacksAndMessages(null);
            }

            if (this.authThread != null) {
                this.authThread.interrupt();
                this.authThread = null;
            }

            if (this.locationSource != null) {
                this.locationSource.deactivate();
                this.locationSource = null;
            }

            CallbackManager2.getInstance().removeListener(this);
            CallbackManager.getInstance().removeListener(this);
            CallbackRegistry2.getInstance().unregister(this);
            this.zoomController.destroy();
            this.scaleView.destroy();
            this.waterMarkerView.destroy();
            this.locationView.destroy();
            this.centeredView.destroy();
            this.mapContext.overlayManager.destroy();
            this.infoLayer.destroy();
            if (this.infoWindowBackground != null) {
                this.infoWindowBackground.setCallback(null);
            }

            this.overlayGroup.removeAllViews();
            this.clearInfoWindow();
            if (this.tileOverlayView != null) {
                this.tileOverlayView.destroy();
            }

            if (this.mapContext != null) {
                this.mapContext.loaderManager.destroy();
                this.releaseControllers();
            }

            this.locationSource = null;
            this.onMapClickListener = null;
            // These BitmapConfig fields are static, so clearing them resets the custom logo for
            // every map view in the process.
            BitmapConfig.customLogoText = null;
            BitmapConfig.customLogoPath = null;
            ErrorReporter.release();
        } catch (Throwable e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "destroy");
        }
    }

    @Override
    public View getView() throws RemoteException {
        return this.overlayGroup;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * With zoom gestures off the tap is consumed and nothing zooms; otherwise the map zooms in at
     * the screen center or at the tap point, depending on the UI setting.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return true;
            }
        } catch (RemoteException e1) {
            ErrorLogger.logException(e1, "AMapDelegateImpGLSurfaceView", "onDoubleTap");
        }

        if (this.doubleTapEnabled) {
            if (this.uiSettings.isZoomInByScreenCenter()) {
                this.mapController.zoomInCenter();
            } else {
                this.mapController.zoomInAt((int) e.getX(), (int) e.getY());
            }
        }

        if (this.pointerCount > 1) {
            return true;
        } else {
            // Marks the tap so the next onDown leaves the zoom animation running, and updates the
            // zoom buttons with the expected zoom one level higher before the animation ends.
            this.doubleTapped = true;
            if (this.mapContext != null) {
                MapContext.MapState m = this.mapContext.mapState;
                if (m != null) {
                    this.zoomController.updateZoomButtons(m.getZoom() + 1.0F);
                }
            }

            return true;
        }
    }

    /**
     * A new touch cancels a running camera animation, reports onCancel and drops the callback,
     * unless the touch belongs to a double tap. It then records the touch as the anchor for
     * scrolling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        this.scrolling = false;
        if (!this.doubleTapped && !this.gestureState.isFinished()) {
            this.gestureState.forceFinished(true);
            com.amap.api.maps2d.AMap.CancelableCallback callback = this.animationCallback;
            if (callback != null) {
                callback.onCancel();
            }

            this.animationCallback = null;
        }

        this.doubleTapped = false;
        this.pointerCount = 0;
        if (this.touchPoint == null) {
            this.touchPoint = new Point((int) e.getX(), (int) e.getY());
        } else {
            this.touchPoint.set((int) e.getX(), (int) e.getY());
        }

        return true;
    }

    /**
     * Draws the background and grid, captures a requested snapshot, syncs map size, draws layers
     * with the current gesture matrix and pan offsets, and keeps an animation going by posting
     * message 13 while gestureState is unfinished.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Paint dashPaint = getDashPaint();
            canvas.drawColor(getBackgroundColor());
            int width = this.getWidth();
            int height = this.getHeight();
            int maxDimension = width > height ? width : height;
            float left = (float) this.getLeft();
            float top = (float) this.getTop();
            // Background grid drawn every 256 pixels
            for (int gridOffset = 0; gridOffset < maxDimension; gridOffset += 256) {
                float offset = (float) gridOffset;
                canvas.drawLine(left, offset, left + this.getWidth(), offset, dashPaint);
                canvas.drawLine(offset, top, offset, top + this.getHeight(), dashPaint);
            }

            if (this.needsCacheRefresh) {
                this.setDrawingCacheEnabled(true);
                this.buildDrawingCache();
                Bitmap drawingCache = this.getDrawingCache();
                Message message = this.mainHandler.obtainMessage();
                message.what = 16;
                message.obj = drawingCache;
                this.mainHandler.sendMessage(message);
                this.needsCacheRefresh = false;
            }

            if (this.mapContext != null && this.mapContext.mapState != null) {
                this.mapContext.mapState.setMapSize(this.getWidth(), this.getHeight());
            }

            if (this.mapContext != null && this.mapContext.layerManager != null) {
                this.mapContext.layerManager.draw(canvas, this.scaleMatrix, this.scrollDeltaX, this.scrollDeltaY);
            }

            if (!this.gestureState.isFinished()) {
                this.mainHandler.sendEmptyMessage(13);
            }

            if (!this.sentInitialDraw) {
                this.mainHandler.sendEmptyMessage(11);
                this.sentInitialDraw = true;
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "onDraw");
        }
    }

    /**
     * Ignored right after a pinch: when the multi-touch detector has moved or its last lift was
     * under 30 ms before this gesture began, no fling starts.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!this.multiTouchDetector.isMoved && e1.getEventTime() - this.multiTouchDetector.upTime >= 30L) {
            this.postInvalidate();
            this.scrolling = false;

            try {
                if (!this.uiSettings.isScrollGesturesEnabled()) {
                    return true;
                }
            } catch (RemoteException e3) {
                ErrorLogger.logException(e3, "AMapDelegateImpGLSurfaceView", "onFling");
            }

            byte speedMultiplier = 3;
            this.animationCallback = null;
            // Velocity is inverted and scaled by 3/5 after the int cast, so 1000 px/s becomes
            // -600, and the fling is bounded by plus and minus the display size.
            this.scroller.fling(this.scrollStartX, this.scrollStartY, (int) (-velocityX) * speedMultiplier / 5,
                    (int) (-velocityY) * speedMultiplier / 5, -this.displayWidth, this.displayWidth, -this.displayHeight,
                    this.displayHeight);
        }

        return true;
    }

    /**
     * Without a context the key is consumed; when not clickable it is refused; otherwise it is
     * handled if the layer manager or the controller accepts it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.mapContext == null) {
            return true;
        } else if (!this.clickEnabled) {
            return false;
        } else {
            return !this.mapContext.layerManager.onKeyDown(keyCode, event)
                    && !this.mapController.onKey(this, keyCode, event) ? false : true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.mapContext == null) {
            return true;
        } else if (!this.clickEnabled) {
            return false;
        } else {
            return !this.mapContext.layerManager.onKeyUp(keyCode, event)
                    && !this.mapController.onKey(this, keyCode, event) ? false : true;
        }
    }

    /**
     * The long-click listener gets the geo coordinate of the press, read back from the holder as y
     * latitude and x longitude, and longPressed then makes the next confirmed tap do nothing.
     */
    @Override
    public void onLongPress(MotionEvent event) {
        try {
            this.scrolling = false;
            if (this.onMapGestureListener != null) {
                DoublePointHolder pointHolder = new DoublePointHolder();
                this.screenToGeo((int) event.getX(), (int) event.getY(), pointHolder);
                this.onMapGestureListener.onMapLongClick(new LatLng(pointHolder.y, pointHolder.x));
                this.longPressed = true;
            }

            Marker marker = this.infoLayer.getLongPressMarker(event);
            this.pressedMarker = marker;
            if (marker == null) {
                return;
            }

            // A draggable marker is lifted 60 pixels above its position, brought to the top and
            // reported as drag start; drag mode then lets ACTION_MOVE events move it.
            this.pressedMarkerModel = new com.amap.api.maps2d.model.Marker(marker);
            if (this.pressedMarker != null && this.pressedMarker.isDraggable()) {
                LatLng newLatLng = this.convertOffsetLatLng(this.pressedMarker.getPosition());
                this.pressedMarker.setPosition(newLatLng);
                this.infoLayer.bringToTop(this.pressedMarker);
                if (this.dragListener != null) {
                    this.dragListener.onMarkerDragStart(this.pressedMarkerModel);
                }

                this.longPressMarkerActive = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pauses tile loading and the tile overlay; onResume below restarts both.
     */
    @Override
    public void onPause() {
        if (this.mapContext != null) {
            MapContext.LoaderManager m = this.mapContext.loaderManager;
            if (m != null) {
                m.onPause();
            }
        }

        if (this.tileOverlayView != null) {
            this.tileOverlayView.onPause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onResume() {
        if (this.mapContext != null) {
            MapContext.LoaderManager m = this.mapContext.loaderManager;
            if (m != null) {
                m.onResume();
            }
        }

        if (this.tileOverlayView != null) {
            this.tileOverlayView.onResume();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Same post-pinch guard as onFling. A one-finger scroll moves the map to follow the finger
     * through setTouchPoint and posts a redraw and a camera-change message; disabled scroll
     * gestures or a recent pinch leave the map still.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!this.multiTouchDetector.isMoved && e2.getEventTime() - this.multiTouchDetector.upTime >= 30L) {
            try {
                if (!this.uiSettings.isScrollGesturesEnabled()) {
                    this.scrolling = false;
                    return true;
                }
            } catch (RemoteException e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "onScroll");
            }

            if (this.pointerCount > 1) {
                this.scrolling = false;
                return true;
            }

            this.scrolling = true;
            this.setTouchPoint((int) e2.getX(), (int) e2.getY());
            this.postInvalidate();
            this.postCameraRefresh();
        }

        return true;
    }

    /**
     * Handles a tap in order: layer hit test, extra gesture listeners, long-press suppression,
     * info window click, marker click, then map click. Returns false only when the controller or
     * context is missing.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.mapController != null && this.mapContext != null) {
            this.mapContext.layerManager.hitTest(event);
            for (GestureDetector.OnGestureListener listener : this.gestureListeners) {
                listener.onSingleTapUp(event);
            }

            this.scrolling = false;
            if (this.longPressed) {
                this.longPressed = false;
                return true;
            }

            try {
                if (this.infoWindowView != null) {
                    Rect rect = new Rect(this.infoWindowView.getLeft(), this.infoWindowView.getTop(),
                            this.infoWindowView.getRight(), this.infoWindowView.getBottom());
                    // A tap inside the open info window goes to the info window listener, but only
                    // when one is set; a hidden selected marker consumes the tap without a call.
                    if (this.infoLayer.isInRect(rect, (int) event.getX(), (int) event.getY())
                            && this.infoWindowClickListener != null) {
                        com.amap.api.interfaces.IMarkerDelegate markerImpl = this.infoLayer.getSelectedMarker();
                        if (!markerImpl.isVisible()) {
                            return true;
                        }

                        com.amap.api.maps2d.model.Marker marker = new com.amap.api.maps2d.model.Marker(markerImpl);
                        this.infoWindowClickListener.onInfoWindowClick(marker);
                        return true;
                    }
                }

                if (this.infoLayer.onSingleTap(event)) {
                    Marker markerImpl = this.infoLayer.getSelectedMarker();
                    if (markerImpl != null && markerImpl.isVisible()) {
                        com.amap.api.maps2d.model.Marker marker = new com.amap.api.maps2d.model.Marker(markerImpl);
                        if (this.onMarkerClickListener != null) {
                            // A listener that returns true, or a layer with no markers, stops here
                            // with the marker only brought to the top; otherwise a non-fixed
                            // marker is centered before its info window opens.
                            if (this.onMarkerClickListener.onMarkerClick(marker) || this.infoLayer.getMarkerCount() <= 0) {
                                this.infoLayer.bringToTop(markerImpl);
                                return true;
                            }

                            try {
                                if (this.infoLayer.getSelectedMarker() != null && !markerImpl.isFixed()) {
                                    LatLng latLng = markerImpl.getPosition();
                                    if (latLng != null) {
                                        this.mapController.setCenter(ErrorLogger.toGeoPoint(latLng));
                                        CallbackRegistry2.getInstance().runAll();
                                    }
                                }
                            } catch (Throwable t) {
                                ErrorLogger.logException(t, "AMapDelegateImpGLSurfaceView", "onSingleTapConfirmed");
                            }
                        }

                        this.showInfoWindow(markerImpl);
                        this.infoLayer.bringToTop(markerImpl);
                    }

                    return true;
                }

                if (this.onMapClickListener != null) {
                    DoublePointHolder pointHolder = new DoublePointHolder();
                    this.screenToGeo((int) event.getX(), (int) event.getY(), pointHolder);
                    this.onMapClickListener.onMapClick(new LatLng(pointHolder.y, pointHolder.x));
                }

                return true;
            } catch (Throwable t) {
                ErrorLogger.logException(t, "AMapDelegateImpGLSurfaceView", "onSingleTapConfirmed");
                return true;
            }
        }

        return false;
    }

    /**
     * The screen center is half the new size, so 1080x1920 gives (540,960); projection and map
     * state must be updated before a parked span request is applied.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        Point screenCenter = new Point(width / 2, height / 2);
        this.mapContext.mapProjection.setScreenCenter(screenCenter);
        this.mapContext.mapState.setMapSize(width, height);
        // Apply a span request that arrived before the view had a size
        if (this.mapController.getPendingLatSpan() != 0.0F && this.mapController.getPendingLonSpan() != 0.0F) {
            this.mapController.zoomToSpan(this.mapController.getPendingLatSpan(), this.mapController.getPendingLonSpan());
            this.mapController.setPendingLatSpan(0.0F);
            this.mapController.setPendingLonSpan(0.0F);
        }

        this.updateInfoWindowGravity();
        SizeChangeListener listener = this.sizeChangeListener;
        if (listener != null) {
            listener.onSizeChanged(width, height, oldw, oldh);
        }
    }

    /**
     * A global map-disabled flag or a missing context consumes the event; otherwise a copy goes to
     * the touch listener, because the framework reuses the original event once dispatch returns.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!BitmapConfig.mapEnabled) {
            return true;
        } else if (this.mapContext == null) {
            return true;
        } else if (!this.clickEnabled) {
            return false;
        } else {
            if (this.onMapTouchListener != null) {
                this.touchHandler.removeMessages(1);
                Message msg = this.touchHandler.obtainMessage();
                msg.what = 1;
                msg.obj = MotionEvent.obtain(motionEvent);
                msg.sendToTarget();
            }

            // The layer manager gets first refusal; only events it declines reach the gesture
            // detectors and the base View handling.
            if (this.mapContext.layerManager.onTouchEvent(motionEvent)) {
                return true;
            } else {
                this.handleTouch(motionEvent);
                return super.onTouchEvent(motionEvent);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickEnabled = clickable;
        super.setClickable(clickable);
    }

    /**
     * Task callback from CallbackRegistry2; message 17 moves camera-finish work to the UI thread.
     */
    @Override
    public void execute() {
        this.mainHandler.sendEmptyMessage(17);
    }

    /**
     * Falls back to the configured global minimum when there is no map state; getMaxZoomLevel
     * mirrors this.
     */
    @Override
    public float getMinZoomLevel() {
        return this.mapContext != null && this.mapContext.mapState != null
                ? (float) this.mapContext.mapState.getMinZoom() : (float) BitmapConfig.minZoomLevel;
    }

    /**
     * Returns 0 when there is no map state or reading the zoom throws.
     */
    @Override
    public float getZoomLevel() {
        float zoomLevel = 0.0F;
        if (this.mapContext != null) {
            MapContext.MapState m = this.mapContext.mapState;
            if (m != null) {
                try {
                    return m.getZoom();
                } catch (Exception e) {
                    ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "getZoomLevel");
                }
            }
        }

        return zoomLevel;
    }

    @Override
    public float getMaxZoomLevel() {
        return this.mapContext != null && this.mapContext.mapState != null
                ? (float) this.mapContext.mapState.getMaxZoom() : (float) BitmapConfig.maxZoomLevel;
    }

    @Override
    public boolean isMyLocationEnabled() throws RemoteException {
        return this.locationEnabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        if (enabled) {
            this.zoomController.setVisibility(View.VISIBLE);
        } else {
            this.zoomController.setVisibility(View.GONE);
        }
    }

    @Override
    public Handler getMainHandler() {
        return this.mainHandler;
    }

    /**
     * An empty list is returned while the view size is not valid, instead of asking the marker
     * layer.
     */
    @Override
    public List<com.amap.api.maps2d.model.Marker> getMapScreenMarkers() {
        return !ErrorLogger.isValidSize(this.getWidth(), this.getHeight())
                ? new ArrayList<com.amap.api.maps2d.model.Marker>() : this.infoLayer.getMapScreenMarkers();
    }

    @Override
    public com.amap.api.mapcore2d.UiSettings getUiSettings() throws RemoteException {
        return new com.amap.api.mapcore2d.UiSettings(this.uiSettings);
    }

    @Override
    public Location getMyLocation() throws RemoteException {
        // Null unless both a location source and a holder exist; the holder's location field is
        // whatever the source last delivered.
        return this.locationSource != null && this.locationHolder != null ? this.locationHolder.location : null;
    }

    public MyLocationOverlay getMyLocationOverlay() {
        return this.myLocationOverlay;
    }

    /**
     * Drops the background's callback so the shared drawable keeps no reference to the removed
     * view; locationMarker is cleared even when no window was open.
     */
    public void clearInfoWindow() {
        if (this.infoWindowView != null) {
            this.infoWindowView.clearFocus();
            this.infoWindowView.destroyDrawingCache();
            if (this.overlayGroup != null) {
                this.overlayGroup.removeView(this.infoWindowView);
            }

            Drawable bgDrawable = this.infoWindowView.getBackground();
            if (bgDrawable != null) {
                bgDrawable.setCallback(null);
            }

            this.infoWindowView = null;
        }

        this.locationMarker = null;
    }

    public UiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
        return this.uiSettings;
    }

    /**
     * Null when there is no map center; only target and zoom are set.
     */
    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        LatLng cur = this.getCenterLatLng();
        if (cur == null) {
            return null;
        } else {
            float zoom = this.getZoomLevel();
            CameraPosition.Builder builder = CameraPosition.builder();
            builder.target(cur);
            builder.zoom(zoom);
            return builder.build();
        }
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        if (enabled) {
            this.locationView.setVisibility(View.VISIBLE);
        } else {
            this.locationView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once when the satellite layer's visibility already matches. Disabling hides
     * satellite and shows the normal layer; enabling reuses an existing satellite layer or builds
     * one, leaving the normal layer's visibility unchanged.
     */
    public void setTileLayerEnabled(boolean enabled) {
        if (this.isLayerVisible() == enabled) {
            return;
        }

        if (this.mapContext == null) {
            return;
        }

        if (!enabled) {
            this.getMapContext().layerManager.setLayerVisible(this.getMapContext().layerManager.satelliteLayerName, false);
            this.getMapContext().layerManager.setLayerVisible(this.getMapContext().layerManager.normalLayerName, true);
            this.getMapContext().mapState.redraw(false, false);
            return;
        }

        if (this.getMapContext().layerManager.getLayer(this.getMapContext().layerManager.satelliteLayerName) != null) {
            this.getMapContext().layerManager.setLayerVisible(this.getMapContext().layerManager.satelliteLayerName, true);
            this.getMapContext().mapState.redraw(false, false);
            return;
        }

        LayerConfig config = new LayerConfig(this.mapProjection);
        config.tileLoader = new MapOverlayLayer(this.mapContext, config);
        // Each tile key joins the tile server from ServerConfig with the zoom, column and row as
        // query parameters; the layer caches tiles in memory and on disk within the global zoom
        // range.
        config.keyProvider = new CellKeyProvider() {
            @Override
            public String buildKey(int x, int y, int zoom) {
                return ServerConfig.getInstance().getTileServer() + "/appmaptile?z=" + zoom + "&x=" + x
                        + "&y=" + y + "&lang=zh_cn&size=1&scale=1&style=6";
            }
        };

        config.name = this.getMapContext().layerManager.satelliteLayerName;
        config.memoryCacheEnabled = true;
        config.setVisible(true);
        config.diskCacheEnabled = true;
        config.maxZoom = BitmapConfig.maxZoomLevel;
        config.minZoom = BitmapConfig.minZoomLevel;
        this.getMapContext().layerManager.addLayer(config, this.mapCore);
        this.getMapContext().layerManager.setLayerVisible(this.getMapContext().layerManager.satelliteLayerName, true);
        this.getMapContext().mapState.redraw(false, false);
    }

    /**
     * With a source, enabling activates it with locationHolder as the receiver and creates the
     * location overlay; disabling removes the overlay and deactivates. Without a source only the
     * button state changes.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        try {
            if (this.locationSource != null) {
                if (enabled) {
                    this.locationSource.activate(this.locationHolder);
                    this.locationView.setLocationActive(true);
                    if (this.myLocationOverlay == null) {
                        this.myLocationOverlay = new MyLocationOverlay(this, this.mapCore);
                    }
                } else {
                    if (this.myLocationOverlay != null) {
                        this.myLocationOverlay.remove();
                        this.myLocationOverlay = null;
                    }

                    this.locationSource.deactivate();
                    this.locationView.setLocationActive(false);
                }
            } else {
                this.locationView.setLocationActive(false);
            }

            // Disabling also turns off the location-button setting; the enabled flag is stored
            // last, so a thrown exception leaves it unchanged.
            if (!enabled) {
                this.uiSettings.setMyLocationButtonEnabled(enabled);
            }

            this.locationEnabled = enabled;
        } catch (Throwable e) {
            ErrorReporter.reportException(e, "AMapDelegateImpGLSurfaceView", "setMyLocationEnabled");
            e.printStackTrace();
        }
    }

    /**
     * Null locations are ignored; when location is disabled or there is no source, the overlay is
     * removed instead.
     */
    @Override
    public void showMyLocation(Location location) {
        if (location == null) {
            return;
        }

        try {
            if (!this.isMyLocationEnabled() || this.locationSource == null) {
                if (this.myLocationOverlay != null) {
                    this.myLocationOverlay.remove();
                }

                this.myLocationOverlay = null;
                return;
            }

            if (this.myLocationOverlay == null) {
                this.myLocationOverlay = new MyLocationOverlay(this, this.mapCore);
            }

            // A fix with a latitude or longitude of exactly 0 does not move the overlay, but the
            // change listener still receives it.
            if (this.myLocationOverlay != null && location.getLongitude() != 0.0D && location.getLatitude() != 0.0D) {
                this.myLocationOverlay.setLocation(location);
            }

            if (this.myLocationChangeListener != null) {
                this.myLocationChangeListener.onMyLocationChange(location);
            }

            new Location(location);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with no callback, which then takes the 250 ms default.
     */
    @Override
    public void animateCamera(com.amap.api.maps2d.CameraUpdate update) throws RemoteException {
        if (update == null) {
            return;
        }

        this.animateCamera(update, null);
    }

    /**
     * Type 2 turns on the satellite layer and the watermark's satellite style; every other value
     * restores the normal layer.
     */
    @Override
    public void setMapType(int mapType) throws RemoteException {
        if (mapType == 2) {
            this.setTileLayerEnabled(true);
            this.waterMarkerView.setSatelliteStyle(true);
        } else {
            this.setTileLayerEnabled(false);
            this.waterMarkerView.setSatelliteStyle(false);
        }

        this.postInvalidate();
    }

    /**
     * Compares by id, so a different wrapper of the same marker still matches the open info
     * window.
     */
    public boolean isInfoWindowFor(Marker marker) {
        if (this.locationMarker != null && this.infoWindowView != null && marker != null) {
            return this.locationMarker.getId().equals(marker.getId());
        } else {
            return false;
        }
    }

    /**
     * Showing posts a scale-bar refresh; hiding clears text and width before the view is hidden.
     */
    @Override
    public void setScaleControlsEnabled(boolean visible) {
        if (visible) {
            this.scaleView.setVisibility(View.VISIBLE);
            this.postScaleUpdate();
        } else {
            this.scaleView.setScaleText("");
            this.scaleView.setScaleWidth(0);
            this.scaleView.setVisibility(View.GONE);
        }
    }

    /**
     * False when there is no context or the overlay manager throws.
     */
    @Override
    public boolean removeOverlay(String id) throws RemoteException {
        if (this.mapContext == null) {
            return false;
        } else {
            try {
                return this.mapContext.overlayManager.remove(id);
            } catch (Throwable t) {
                return false;
            }
        }
    }

    public void setScaleFactor(float scale) {
        this.currentScale = scale;
    }

    /**
     * The multi-touch detector sees each event first and the single-touch detector only when it
     * declines. Lifting after a pan runs the registry callbacks, moves drag a pressed marker, and
     * any lift resets touch state.
     */
    private boolean handleTouch(MotionEvent event) {
        boolean consumed = false;
        try {
            consumed = this.multiTouchDetector.onTouchEvent(event, this.getWidth(), this.getHeight());
            if (!consumed) {
                consumed = this.gestureDetector.onTouchEvent(event);
            }

            if (event.getAction() == MotionEvent.ACTION_UP && this.scrolling) {
                CallbackRegistry2.getInstance().runAll();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                this.updatePressedMarker(event);
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.resetTouchState();
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "AMapDelegateImpGLSurfaceView", "handleTouch");
        }

        return consumed;
    }

    /**
     * Clamps to the map state's range, so with 3..19 an input of 20.4 becomes 19 and 2 becomes 3;
     * without map state the value is returned unchanged.
     */
    public float clampZoom(float zoom) {
        if (this.mapContext != null && this.mapContext.mapState != null) {
            if (zoom < this.mapContext.mapState.getMinZoom()) {
                zoom = this.mapContext.mapState.getMinZoom();
            }

            if (zoom > this.mapContext.mapState.getMaxZoom()) {
                zoom = this.mapContext.mapState.getMaxZoom();
            }
        }

        return zoom;
    }

    /**
     * Stores the scale factor unless zoom gestures are disabled; the false result does not depend
     * on the outcome.
     */
    public boolean handleScale(float scale) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "onScale");
        }

        this.setScaleFactor(scale);
        return false;
    }

    /**
     * Rotates the point about the view center by getRotationAngle degrees. With half sizes
     * (540,960) and a 90 degree angle, (640,960) maps to (540,1060); the angle here is 0, so
     * points come back unchanged apart from float rounding.
     */
    protected PointF rotatePoint(PointF point) {
        PointF rotated = new PointF();
        int width = this.getWidth();
        int height = this.getHeight();
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        double dy = point.y - halfHeight;
        double dx = point.x - halfWidth;
        double angle = Math.atan2(dy, dx);
        double magnitude = Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D));
        double finalAngle = angle + this.getRotationAngle() * 3.141592653589793D / 180.0D;
        rotated.x = (float) (Math.cos(finalAngle) * magnitude + halfWidth);
        rotated.y = (float) (magnitude * Math.sin(finalAngle) + halfHeight);
        return rotated;
    }

    /**
     * Applies the update immediately through CameraUpdateHandler, with no animation or callback.
     */
    @Override
    public void moveCamera(com.amap.api.maps2d.CameraUpdate update) throws RemoteException {
        if (update == null) {
            return;
        }

        this.cameraUpdateHandler.runCameraUpdate(update.getCameraMessage());
    }

    public void animateCamera(com.amap.api.maps2d.CameraUpdate update,
                              com.amap.api.maps2d.AMap.CancelableCallback callback) throws RemoteException {
        if (update == null) {
            return;
        }

        // Uses a 250 ms animation for the two-argument form.
        try {
            this.animateCamera(update, 250L, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void animateCamera(com.amap.api.maps2d.CameraUpdate update, long duration,
                              com.amap.api.maps2d.AMap.CancelableCallback callback) throws RemoteException {
        if (update == null) {
            return;
        }

        MapCameraMessage cameraMessage = update.getCameraMessage();
        // Bounds need a measured view; retry once the first frame is drawn
        if (cameraMessage.type == MapCameraMessage.Type.newLatLngBounds
                && !ErrorLogger.isValidSize(this.getWidth(), this.getHeight())) {
            this.pendingUpdate = update;
            this.pendingAnimationMs = duration;
            this.pendingCallback = callback;
            return;
        }

        if (this.mapController == null) {
            return;
        }

        try {
            // The callback is stored both before and after stopping a running controller
            // animation, so the new callback is the one in place once the stop has happened.
            if (callback != null) {
                this.animationCallback = callback;
            }

            if (this.mapController.isAnimating()) {
                this.mapController.stopAnimation();
            }

            if (callback != null) {
                this.animationCallback = callback;
            }

            if (this.finishingCamera) {
                this.waitingCameraCallback = true;
            }

            // scrollBy posts a camera-change message first and then animates by the message's
            // pixel offsets, but only with a context and while the view is clickable.
            if (cameraMessage.type == MapCameraMessage.Type.scrollBy) {
                this.postCameraRefresh();
                if (this.mapContext == null) {
                    return;
                }

                if (!this.clickEnabled) {
                    return;
                }

                this.mapController.animateScrollBy((int) cameraMessage.xPixel,
                        (int) cameraMessage.yPixel, (int) duration);
                this.postInvalidate();
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomIn) {
                this.mapController.zoomIn((int) duration);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomOut) {
                this.mapController.zoomOut((int) duration);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomTo) {
                float zoom = cameraMessage.zoom;
                this.mapController.zoomTo(zoom, (int) duration);
            } else if (cameraMessage.type == MapCameraMessage.Type.zoomBy) {
                float zoomAdj = cameraMessage.amount;
                Point focalPoint = cameraMessage.focus;
                if (focalPoint == null) {
                    // Without a focus point the zoom centers on the middle of the map, for example
                    // (540,960) for a 1080x1920 map.
                    focalPoint = new Point(this.mapContext.mapState.getMapWidth() / 2,
                            this.mapContext.mapState.getMapHeight() / 2);
                }

                this.zoomAroundPoint(zoomAdj, focalPoint, true, duration);
            } else if (cameraMessage.type == MapCameraMessage.Type.newCameraPosition) {
                CameraPosition cameraPosition = cameraMessage.cameraPosition;
                // The zoom is set at once and only the center is animated; 31.2304 degrees becomes
                // 31230400 in E6, truncated toward zero.
                this.mapController.setZoom(cameraPosition.zoom);
                int latE6 = (int) (cameraPosition.target.latitude * 1000000.0D);
                int lngE6 = (int) (cameraPosition.target.longitude * 1000000.0D);
                GeoPoint targetGeoPoint = new GeoPoint(latE6, lngE6);
                this.mapController.animateTo(targetGeoPoint, (int) duration);
            } else if (cameraMessage.type == MapCameraMessage.Type.changeCenter) {
                CameraPosition cameraPosition = cameraMessage.cameraPosition;
                int latE6 = (int) (cameraPosition.target.latitude * 1000000.0D);
                int lngE6 = (int) (cameraPosition.target.longitude * 1000000.0D);
                GeoPoint targetGeoPoint = new GeoPoint(latE6, lngE6);
                this.mapController.animateTo(targetGeoPoint, (int) duration);
            } else if (cameraMessage.type != MapCameraMessage.Type.newLatLngBounds
                    && cameraMessage.type != MapCameraMessage.Type.newLatLngBoundsWithSize) {
                // Other non-bounds types are not animated; they go to the callback registry
                // already marked finished.
                cameraMessage.isChangeFinished = true;
                this.callbackRegistry.addOverlay((DoublePoint) cameraMessage);
            } else {
                this.postCameraRefresh();
                // Both bounds types post a camera-change message and then fit the bounds through
                // animateToBounds.
                this.animateToBounds(cameraMessage, true, duration);
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "AMapDelegateImpGLSurfaceView", "animateCameraWithDurationAndCallback");
        }
    }

    /**
     * Copies the gesture matrix into scaleMatrix for the next draw; false when zoom gestures are
     * disabled.
     */
    public boolean applyMatrix(Matrix matrix) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "onScale");
        }

        this.scaleMatrix.set(matrix);
        this.postInvalidate();
        return true;
    }

    /**
     * Each pinch step changes the zoom through doScale and then ends the scaling phase, so
     * onScroll2 stops collecting offsets until the next onScaleBegin; a redraw follows 8 ms later.
     */
    @Override
    public boolean onScale(float scaleFactor, PointF focalPoint) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "onScale");
        }

        if (this.mapContext != null && this.mapContext.layerManager != null) {
            this.mapContext.layerManager.scaling = false;
        }

        this.postCameraRefresh();
        this.doScale(scaleFactor, focalPoint, this.scrollDeltaX, this.scrollDeltaY);
        this.scaling = false;
        this.postInvalidateDelayed(8L);
        this.mapContext.setNeedsRedraw(true);
        return true;
    }

    /**
     * Inverse of rotatePoint: the same center and radius, with the angle subtracted.
     */
    protected PointF rotatePointBack(PointF point) {
        PointF rotated = new PointF();
        int width = this.getWidth();
        int height = this.getHeight();
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        double dy = point.y - halfHeight;
        double dx = point.x - halfWidth;
        double angle = Math.atan2(dy, dx);
        double magnitude = Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D));
        double finalAngle = angle - this.getRotationAngle() * 3.141592653589793D / 180.0D;
        rotated.x = (float) (Math.cos(finalAngle) * magnitude + halfWidth);
        rotated.y = (float) (magnitude * Math.sin(finalAngle) + halfHeight);
        return rotated;
    }

    /**
     * Zooms by deltaZoom while keeping anchorPoint fixed on screen; a request that the clamp leaves
     * at the current zoom does nothing.
     */
    public void zoomAroundPoint(float deltaZoom, Point anchorPoint, boolean animate, long duration) {
        if (this.mapController != null && this.mapContext != null) {
            float currentZoom = this.getZoomLevel();
            float newZoom = ErrorLogger.clampZoomLevel(currentZoom + deltaZoom);
            if (newZoom - currentZoom == 0.0F) {
                return;
            }

            ScreenPoint currentCenterScreen = new ScreenPoint();
            currentCenterScreen = this.getCenterScreenPoint();
            // The anchor's offset from the center, in projected units, is scaled by 2 to the minus
            // deltaZoom; the resulting center is used only when not animating, while the animated
            // path passes the anchor's screen coordinates to the controller. A null anchor or a
            // missing center does nothing.
            if (anchorPoint != null && currentCenterScreen != null) {
                ScreenPoint anchorScreen = new ScreenPoint();
                this.screenToPoint(anchorPoint.x, anchorPoint.y, anchorScreen);
                int deltaX = currentCenterScreen.x - anchorScreen.x;
                int deltaY = currentCenterScreen.y - anchorScreen.y;
                double dx = deltaX;
                double zoomDelta = deltaZoom;
                int scaledDeltaX = (int) (dx / Math.pow(2.0D, zoomDelta) - dx);
                double dy = deltaY;
                int scaledDeltaY = (int) (dy / Math.pow(2.0D, zoomDelta) - dy);
                int newX = currentCenterScreen.x = anchorScreen.x + scaledDeltaX;
                int newY = currentCenterScreen.y = anchorScreen.y + scaledDeltaY;
                GeoPoint newCenter = new GeoPoint(newY, newX, false);
                GeoPoint finalCenter = this.mapContext.mapProjection.toLatLng(newCenter);
                if (animate) {
                    this.mapController.animateZoomTo(newZoom, anchorPoint.x, anchorPoint.y, (int) duration);
                } else {
                    this.mapController.setCenter(finalCenter);
                    CallbackRegistry2.getInstance().runAll();
                }
            }
        }
    }

    /**
     * Null when there is no context, the overlay manager returns nothing, or an error is logged.
     */
    @Override
    public com.amap.api.maps2d.model.Circle addCircle(CircleOptions options) throws RemoteException {
        try {
            if (this.mapContext == null) {
                return null;
            }

            CircleDelegate circle = this.mapContext.overlayManager.addCircle(options);
            this.postInvalidate();
            if (circle != null) {
                return new com.amap.api.maps2d.model.Circle(circle);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "addCircle");
        }

        return null;
    }

    /**
     * The new marker is tied to the marker layer both through its constructor and by being added;
     * a redraw is posted before the wrapper is returned.
     */
    @Override
    public com.amap.api.maps2d.model.Marker addMarker(MarkerOptions options) throws RemoteException {
        if (options == null) {
            return null;
        } else {
            try {
                MarkerDelegateImp marker = new MarkerDelegateImp(options, this.infoLayer);
                this.infoLayer.addMarker(marker);
                this.postInvalidate();
                return new com.amap.api.maps2d.model.Marker(marker);
            } catch (Throwable e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "addMarker");
                return null;
            }
        }
    }

    /**
     * Creates the location overlay if needed and raises any interval below 1000 ms to 1000, so 500
     * becomes 1000.
     */
    @Override
    public void setMyLocationStyle(MyLocationStyle style) throws RemoteException {
        if (this.getMyLocationOverlay() == null) {
            this.myLocationOverlay = new MyLocationOverlay(this, this.mapCore);
        }

        if (this.myLocationOverlay != null) {
            if (style.getInterval() < 1000L) {
                style.interval(1000L);
            }

            // Only a LocationSourceDelegate source gets the interval and location type; another
            // source type keeps its own settings.
            com.amap.api.maps2d.LocationSource source = this.locationSource;
            if (source != null && source instanceof LocationSourceDelegate) {
                ((LocationSourceDelegate) source).setInterval(style.getInterval());
                ((LocationSourceDelegate) this.locationSource).setLocationType(style.getMyLocationType());
            }

            this.myLocationOverlay.setStyle(style);
        }
    }

    @Override
    public void setOnMapClickListener(com.amap.api.maps2d.AMap.OnMapClickListener listener) throws RemoteException {
        this.onMapClickListener = listener;
    }

    /**
     * Nothing happens when the marker has neither title nor snippet. An open window is replaced;
     * the view comes from the adapter's getInfoWindow, then getInfoContents, then a built-in
     * two-line layout.
     */
    public void showInfoWindow(Marker marker) throws RemoteException {
        if (marker == null) {
            return;
        }

        if (marker.getTitle() == null && marker.getSnippet() == null) {
            return;
        }

        this.clearInfoWindow();
        com.amap.api.maps2d.model.Marker markerModel = new com.amap.api.maps2d.model.Marker(marker);
        com.amap.api.maps2d.AMap.InfoWindowAdapter adapter = this.infoWindowAdapter;
        if (adapter != null) {
            this.infoWindowView = adapter.getInfoWindow(markerModel);
        }

        try {
            if (this.infoWindowBackground == null) {
                this.infoWindowBackground = AssetLoader.loadDrawable(this.mapCore, "infowindow_bg2d.9.png");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "showInfoWindow");
        }

        if (this.infoWindowView == null) {
            com.amap.api.maps2d.AMap.InfoWindowAdapter contentsAdapter = this.infoWindowAdapter;
            if (contentsAdapter != null) {
                this.infoWindowView = contentsAdapter.getInfoContents(markerModel);
            }
        }

        View view = this.infoWindowView;
        if (view != null) {
            // An adapter view without a background gets the packaged bubble drawable, loaded once
            // and kept in infoWindowBackground.
            if (view.getBackground() == null) {
                this.infoWindowView.setBackgroundDrawable(this.infoWindowBackground);
            }
        } else {
            // Default info window: title above snippet
            LinearLayout layout = new LinearLayout(this.mapCore);
            layout.setBackgroundDrawable(this.infoWindowBackground);
            TextView titleView = new TextView(this.mapCore);
            titleView.setText(marker.getTitle());
            titleView.setTextColor(Color.BLACK);
            TextView snippetView = new TextView(this.mapCore);
            snippetView.setTextColor(Color.BLACK);
            snippetView.setText(marker.getSnippet());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(titleView);
            layout.addView(snippetView);
            this.infoWindowView = layout;
        }

        ViewGroup.LayoutParams layoutParams = this.infoWindowView.getLayoutParams();
        // The drawing cache stays on so the snapshot path in message 16 can paint the window onto
        // a screenshot.
        this.infoWindowView.setDrawingCacheEnabled(true);
        this.infoWindowView.setDrawingCacheQuality(0);
        DoublePointHolder anchorOffset = marker.getAnchorOffset();
        int height;
        int width;
        if (layoutParams != null) {
            width = layoutParams.width;
            height = layoutParams.height;
        } else {
            width = -2;
            height = -2;
        }

        // The window keeps the view's own width and height, or wraps content (-2) when it has
        // none, and is anchored at the marker position shifted by the marker's anchor offset and
        // half its width.
        MapOverlayViewGroup.OverlayLayoutParams params = new MapOverlayViewGroup.OverlayLayoutParams(width, height,
                marker.getPosition(), -(int) anchorOffset.x + marker.getWidth() / 2, -(int) anchorOffset.y + 2, 81);
        // The marker must be a MarkerDelegateImp because of this cast; updateInfoWindowGravity and
        // isInfoWindowFor rely on this field.
        this.locationMarker = (MarkerDelegateImp) marker;
        ViewGroup group = this.overlayGroup;
        if (group != null) {
            group.addView(this.infoWindowView, params);
        }
    }

    @Override
    public void setOnMyLocationChangeListener(com.amap.api.maps2d.AMap.OnMyLocationChangeListener listener)
            throws RemoteException {
        this.myLocationChangeListener = listener;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (enabled) {
            this.centeredView.setVisibility(View.VISIBLE);
        } else {
            this.centeredView.setVisibility(View.GONE);
        }
    }

    /**
     * Repositions the watermark and redraws the scale bar too when it is visible.
     */
    @Override
    public void setLogoPosition(int position) {
        WaterMarkerView view = this.waterMarkerView;
        if (view != null) {
            view.setLogoPosition(position);
            this.waterMarkerView.postInvalidate();
            if (this.scaleView.getVisibility() == View.VISIBLE) {
                this.scaleView.postInvalidate();
            }
        }
    }

    /**
     * Creation order matters: MapContext must exist before the projection, controller and child
     * views that take it, and the overlay group must exist before addToParentView inserts the map
     * at index 0. Any exception is logged and leaves the remaining fields null.
     */
    private void initEnvironment(Context context, AttributeSet attrs) {
        BitmapConfig.apiKey = ApiKeyHolder.getKey(context);
        this.mapCore = context;

        try {
            this.authThread = new AuthThread(this.mapCore, this);
            this.projectionDelegate = new LatLngToPointConverter(this);
            this.setBackgroundColor(Color.rgb(222, 215, 214));
            CallbackManager2.getInstance().addListener(this);
            CallbackRegistry2.getInstance().register(this);
            this.cameraUpdateHandler = new CameraUpdateHandler(this);
            this.locationHolder = new LocationHolder(this);
            this.gestureState = new LocationSourceState(context);
            this.tileOverlayView = new TileOverlayView(this.mapCore, this);
            this.mapContext = new MapContext(this.mapCore, this, BitmapConfig.mapMode);
            this.tileOverlayView.setTileEnabled(true);
            this.mapProjection = this.mapContext.mapProjection;
            this.mapController = new MapController(this.mapContext);
            this.uiSettings = new UiSettingsStub(this);
            this.zoomController = new ZoomControllerView(this.mapCore, this.mapController, this);
            this.overlayGroup = new MapOverlayViewGroup(this.mapCore, this);
            this.locationView = new LocationView(this.mapCore, this.callbackRegistry, this);
            this.waterMarkerView = new WaterMarkerView(this.mapCore, this);
            this.scaleView = new ScaleView(this.mapCore, this);
            this.centeredView = new CenteredView(this.mapCore, this.callbackRegistry, this);
            this.infoLayer = new InfoLayer(this.mapCore, attrs, this);
            // The tile overlay, watermark, scale bar and marker layer fill the group; the zoom
            // buttons, location button and compass view wrap their content at fixed anchors.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            this.addToParentView();
            this.overlayGroup.addView(this.tileOverlayView, params);
            this.overlayGroup.addView(this.waterMarkerView, params);
            this.overlayGroup.addView(this.scaleView, params);
            MapOverlayViewGroup.OverlayLayoutParams params1 = new MapOverlayViewGroup.OverlayLayoutParams(params);
            this.overlayGroup.addView(this.infoLayer, params1);
            MapOverlayViewGroup.OverlayLayoutParams params4 =
                    new MapOverlayViewGroup.OverlayLayoutParams(-2, -2, new LatLng(0.0D, 0.0D), 0, 0, 83);
            this.overlayGroup.addView(this.zoomController, params4);
            MapOverlayViewGroup.OverlayLayoutParams params2 =
                    new MapOverlayViewGroup.OverlayLayoutParams(-2, -2, new LatLng(0.0D, 0.0D), 0, 0, 83);
            this.overlayGroup.addView(this.locationView, params2);

            try {
                if (!this.getUiSettingsDelegate().isMyLocationButtonEnabled()) {
                    this.locationView.setVisibility(View.GONE);
                }
            } catch (RemoteException e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "initEnviornment");
            }

            this.centeredView.setVisibility(View.GONE);
            MapOverlayViewGroup.OverlayLayoutParams params3 =
                    new MapOverlayViewGroup.OverlayLayoutParams(-2, -2, new LatLng(0.0D, 0.0D), 0, 0, 51);
            this.overlayGroup.addView(this.centeredView, params3);
            this.myLocationOverlay = new MyLocationOverlay(this, this.mapCore);
            this.zoomController.setId(IdCounter.BASE_ID);
            this.authThread.setName("AuthThread");
            this.authThread.start();
            // First tick after 10 seconds, then one per second until destroy cancels the timer.
            if (this.timer == null) {
                this.timer = new Timer();
                this.timer.schedule(this.timerTask, 10000L, 1000L);
            }

            this.locationSource = new LocationSourceDelegate(this.mapCore);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "AMapDelegateImpGLSurfaceView", "initEnviornment");
        }
    }

    /**
     * Only in drag mode; the point 60 pixels above the finger is turned into a coordinate and the
     * drag listener is told after each move.
     */
    private void updatePressedMarker(MotionEvent event) {
        if (this.longPressMarkerActive && this.pressedMarker != null && this.pressedMarkerModel != null) {
            int screenX = (int) event.getX();
            // Keep the dragged marker 60 pixels above the finger
            int screenY = (int) (event.getY() - 60.0F);
            DoublePointHolder pointHolder = new DoublePointHolder();
            this.screenToGeo(screenX, screenY, pointHolder);
            LatLng newLatLng = new LatLng(pointHolder.y, pointHolder.x);
            com.amap.api.interfaces.IMarkerDelegate marker = this.pressedMarker;
            if (marker != null && marker.isDraggable()) {
                this.pressedMarker.setPosition(newLatLng);
                com.amap.api.maps2d.AMap.OnMarkerDragListener listener = this.dragListener;
                if (listener != null) {
                    listener.onMarkerDrag(this.pressedMarkerModel);
                }
            }
        }
    }

    /**
     * Reads the display size for the fling bounds and starts the scroll origin at the display
     * center.
     */
    private void initGestures(Context context) {
        this.touchPoint = null;
        this.gestureDetector = new GestureDetector(context, this);
        this.multiTouchDetector = MultiTouchGestureDetector.create(context, this);
        this.scroller = new Scroller(context);
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        this.displayWidth = metrics.widthPixels;
        this.displayHeight = metrics.heightPixels;
        this.scrollStartX = this.displayWidth / 2;
        this.scrollStartY = this.displayHeight / 2;
    }

    /**
     * Ignored until onDown has created touchPoint, so a scroll without a recorded touch does not
     * move the map.
     */
    private void setTouchPoint(int x, int y) {
        if (this.touchPoint == null) {
            return;
        }

        this.pointerX = x;
        this.pointerY = y;
        this.applyDragDelta();
    }

    // Moves a position 60 pixels up on screen and returns the new coordinate
    private LatLng convertOffsetLatLng(LatLng latLng) {
        ScreenPoint point = new ScreenPoint();
        this.toScreenLocation(latLng.latitude, latLng.longitude, point);
        // Screen y grows downward, so subtracting 60 moves the point up.
        point.y -= 60;
        DoublePointHolder pointHolder = new DoublePointHolder();
        this.screenToGeo(point.x, point.y, pointHolder);
        return new LatLng(pointHolder.y, pointHolder.x);
    }

    /**
     * Stops any controller pan; offsets are summed only during a pinch, and the return value tells
     * the detector whether they were used.
     */
    @Override
    public boolean onScroll2(float dx, float dy) {
        MapController controller = this.mapController;
        if (controller != null) {
            controller.stopPan(true);
        }

        if (this.scaling) {
            this.scrollDeltaX += dx;
            this.scrollDeltaY += dy;
        }

        this.postInvalidate();
        return this.scaling;
    }

    /**
     * scaling is cleared even when zoom gestures are disabled; otherwise the registry callbacks
     * run so the new zoom is reported.
     */
    @Override
    public boolean onScaleEnd(float scaleFactor, PointF centerPoint) {
        this.scaling = false;
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "endScale");
        }

        CallbackRegistry2.getInstance().runAll();
        return true;
    }

    /**
     * Puts the layer manager into scaling mode and flags a redraw according to interactionEnabled;
     * false when zoom gestures are disabled.
     */
    @Override
    public boolean onScaleBegin(PointF initialPoint) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "startScale");
        }

        try {
            if (!this.getUiSettingsDelegate().isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "startScale");
        }

        MapContext context = this.mapContext;
        if (context != null && context.layerManager != null) {
            context.setNeedsRedraw(this.interactionEnabled);
            this.mapContext.layerManager.setScaleActive(true);
            this.mapContext.layerManager.scaling = true;
        }

        this.scaling = true;
        return true;
    }

    /**
     * The scale factor becomes a zoom change of log2(factor): 2 adds one level, 0.5 removes one,
     * and 1.5 moves zoom 12 to about 12.585 before clamping.
     */
    private void doScale(float scaleFactor, PointF focalPoint, float scrollDeltaX, float scrollDeltaY) {
        try {
            if (!this.uiSettings.isZoomGesturesEnabled()) {
                return;
            }
        } catch (RemoteException e2) {
            ErrorLogger.logException(e2, "AMapDelegateImpGLSurfaceView", "doScale");
        }

        if (this.mapContext != null && this.mapContext.mapState != null) {
            // Setting pointerCount to 2 keeps single-finger scrolling and the double-tap button
            // update off until the next onDown.
            this.pointerCount = 2;
            int screenCenterX = this.mapContext.mapState.getMapWidth() / 2;
            int screenCenterY = this.mapContext.mapState.getMapHeight() / 2;
            double logScaleFactor = Math.log(scaleFactor) / Math.log(2.0D);
            float newZoomLevel = this.clampZoom((float) (this.mapContext.mapState.getZoom() + logScaleFactor));
            if (newZoomLevel != this.mapContext.mapState.getZoom()) {
                this.scaleHistory[0] = this.scaleHistory[1];
                this.scaleHistory[1] = newZoomLevel;
                // Only a zoom different from the previous step is applied; the geo point at the
                // screen center is read before the zoom changes and set again afterwards, so the
                // center stays put.
                if (this.scaleHistory[0] != this.scaleHistory[1]) {
                    GeoPoint newCenter = this.mapContext.projection.fromPixels(screenCenterX, screenCenterY);
                    this.mapContext.mapState.setZoom(newZoomLevel);
                    this.mapContext.mapState.setCenter(newCenter);
                    this.updateScaleBar();
                }
            }
        }
    }

    /**
     * Skipped while an animation is still running or the view is disabled; a null position is
     * replaced with the current camera, and listener exceptions are printed rather than thrown.
     */
    private void notifyCameraChangeFinish(boolean complete, CameraPosition position) {
        if (this.cameraChangeListener == null) {
            return;
        }

        if (!this.gestureState.isFinished()) {
            return;
        }

        if (!this.isEnabled()) {
            return;
        }

        if (position == null) {
            try {
                position = this.getCameraPosition();
            } catch (RemoteException e) {
                ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "cameraChangeFinish");
            }
        }

        try {
            this.cameraChangeListener.onCameraChangeFinish(position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes latitude to out.y and longitude to out.x in degrees; a null out computes the point
     * and writes nothing.
     */
    public void screenToGeo(int x, int y, DoublePointHolder out) {
        PointF screenPoint = new PointF((float) x, (float) y);
        MapProjection2 projection = this.mapProjection;
        GeoPoint latLng = projection.screenToLatLng(screenPoint, projection.center, projection.screenCenter,
                projection.unitsPerPixel, projection.bounds);
        if (out != null) {
            double latDegrees = CoordConverter.e6ToDegrees(latLng.getLatitudeE6());
            double lngDegrees = CoordConverter.e6ToDegrees(latLng.getLongitudeE6());
            out.y = latDegrees;
            out.x = lngDegrees;
        }
    }

    /**
     * Like screenToGeo, but returns the projected x and y of the point, truncated to ints.
     */
    private void screenToPoint(int x, int y, ScreenPoint out) {
        this.getZoomLevel();
        PointF pointF = new PointF((float) x, (float) y);
        MapProjection2 projection = this.mapProjection;
        GeoPoint geoPoint = projection.screenToLatLng(pointF, projection.center, projection.screenCenter,
                projection.unitsPerPixel, projection.bounds);
        if (out != null) {
            out.x = (int) geoPoint.getX();
            out.y = (int) geoPoint.getY();
        }
    }

    /**
     * Degrees go to E6 and then to screen pixels at the current center and scale; nothing is
     * written when the projection is missing.
     */
    @Override
    public void toScreenLocation(double latitude, double longitude, ScreenPoint out) {
        if (this.mapProjection == null) {
            return;
        }

        this.getZoomLevel();
        int latE6 = (int) CoordConverter.degreesToE6(latitude);
        int lngE6 = (int) CoordConverter.degreesToE6(longitude);
        GeoPoint geoPoint = new GeoPoint(latE6, lngE6);
        MapProjection2 projection = this.mapProjection;
        PointF pointF = projection.latLngToScreen(geoPoint, projection.center, projection.screenCenter,
                projection.unitsPerPixel);
        if (out != null) {
            out.x = (int) pointF.x;
            out.y = (int) pointF.y;
        }
    }

    /**
     * Reports onCancel and drops the stored callback; it makes no call on the controller.
     */
    @Override
    public void stopAnimation() {
        com.amap.api.maps2d.AMap.CancelableCallback callback = this.animationCallback;
        if (callback != null) {
            callback.onCancel();
            this.animationCallback = null;
        }
    }

    protected void animateToBounds(MapCameraMessage update, boolean shouldAnimate, long duration) {
        if (this.mapController == null) {
            return;
        }

        try {
            LatLngBounds targetBounds = update.bounds;
            if (targetBounds == null || targetBounds.northeast == null || targetBounds.southwest == null) {
                return;
            }

            // A zero width or height means the full map size is used.
            if (update.width == 0) {
                update.width = this.mapContext.mapState.getMapWidth();
            }

            if (update.height == 0) {
                update.height = this.mapContext.mapState.getMapHeight();
            }

            float latDelta = (float) (targetBounds.northeast.latitude * 1000000.0D
                    - targetBounds.southwest.latitude * 1000000.0D);
            float lngDelta = (float) (targetBounds.northeast.longitude * 1000000.0D
                    - targetBounds.southwest.longitude * 1000000.0D);
            // Spans are in E6 units; a zero span becomes 1 so the zoom calculation and the
            // divisions below never divide by zero.
            if (latDelta == 0.0F) {
                latDelta = 1.0F;
            }

            if (lngDelta == 0.0F) {
                lngDelta = 1.0F;
            }

            int totalPaddingX = update.paddingLeft + update.paddingRight;
            int totalPaddingY = update.paddingTop + update.paddingBottom;
            Pair zoomResult = this.mapController.calculateZoomToSpan(latDelta, lngDelta, update.width, update.height,
                    totalPaddingX, totalPaddingY);
            float targetZoom;
            int centerLat;
            int centerLng;
            if (zoomResult != null) {
                targetZoom = (Float) zoomResult.first;
                ((Boolean) zoomResult.second).booleanValue();
                ScreenPoint neScreen = new ScreenPoint();
                this.toScreenLocation(targetBounds.northeast.latitude, targetBounds.northeast.longitude, neScreen);
                ScreenPoint swScreen = new ScreenPoint();
                this.toScreenLocation(targetBounds.southwest.latitude, targetBounds.southwest.longitude, swScreen);
                // Measures the bounds in pixels at the current zoom and scales them to the target
                // zoom; zero sizes become 1 to keep the divisions valid.
                int dx = Math.abs(neScreen.x - swScreen.x);
                int dy = Math.abs(swScreen.y - neScreen.y);
                int safeDy = dy == 0 ? 1 : dy;
                int safeDx = dx == 0 ? 1 : dx;
                int scaledDx = (int) scaleRatioFor(this.getZoomLevel(), targetZoom, safeDx);
                int scaledDy = (int) scaleRatioFor(this.getZoomLevel(), targetZoom, safeDy);
                // Padding shifts the center off the midpoint: with paddingTop 40, paddingBottom 0
                // and scaledDy 400 the center sits at 440/800, 55% of the span above the southwest
                // corner; with no padding it is exactly half.
                centerLat = (int) (targetBounds.southwest.latitude * 1E06
                        + (update.paddingTop - update.paddingBottom + scaledDy) * latDelta / (scaledDy * 2));
                centerLng = (int) (targetBounds.southwest.longitude * 1E06
                        + (update.paddingRight - update.paddingLeft + scaledDx) * lngDelta / (scaledDx * 2));
            } else {
                // Without a zoom result the plain midpoint is used and the -1 marker leaves the
                // zoom unchanged.
                centerLat = (int) ((targetBounds.northeast.latitude * 1.0E6D + targetBounds.southwest.latitude * 1.0E6D) / 2.0D);
                centerLng = (int) ((targetBounds.northeast.longitude * 1.0E6D + targetBounds.southwest.longitude * 1.0E6D) / 2.0D);
                targetZoom = -1.0F;
            }

            GeoPoint centerPoint = new GeoPoint(centerLat, centerLng);
            if (shouldAnimate) {
                this.mapController.animateTo(centerPoint, (int) duration);
            } else {
                this.mapController.setCenter(centerPoint);
            }

            // The zoom is set immediately after the center animation starts.
            if (targetZoom != -1.0F) {
                this.mapController.setZoom(targetZoom);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, "AMapDelegateImpGLSurfaceView", "newLatLngBoundsWithSize");
        }
    }

    /**
     * Converts a pixel size at currentZoom to targetZoom: from zoom 10 to 12, 100 pixels become
     * 400.
     */
    private static float scaleRatioFor(float currentZoom, float targetZoom, double dimension) {
        return (float) (dimension / Math.pow(2.0D, currentZoom - targetZoom));
    }

    @Override
    public boolean onMatrixChanged(Matrix matrix) {
        return false;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) throws RemoteException {
    }

    @Override
    public void reloadMap() {
    }

    /**
     * Always 0 here, so rotatePoint and rotatePointBack perform no rotation.
     */
    public int getRotationAngle() {
        return 0;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Receives the four size values after onSizeChanged has updated the projection, map state,
     * pending span and info window.
     */
    private abstract static class SizeChangeListener {
        public abstract void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
