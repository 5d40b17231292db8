/*
 * Vision-map container. It inflates a layout with the map view plus sticker, virtual-wall and
 * appoint layers, and registers all four with a ScaleLayout so gestures move them together. A
 * single tap adds an appointment point, and a double tap animates the map back and resets the
 * layers. Auto-scaling needs three inputs that arrive separately: scale and centre from scale(),
 * cell size from setRadius, and the map-init callback. Each of these calls autoScale, which acts
 * only once all are present. Icon setters are posted to the UI thread, while other setters forward
 * directly to VisionMapView.
 */
package com.tuya.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.AppointView;
import com.tuya.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.reactnativesweeper.view.sweepercommon.map.MapSplitView;
import com.tuya.reactnativesweeper.view.sweepercommon.property.RoomPropertyView;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.texture.TextureLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.rnplugin.tyrctvisionmap.R;

import java.util.List;

public class TYRCTVisionView extends StateBaseMap {
    public static final String TAG = "TYRCTVisionMap";
    private VisionMapView visionMapView;

    private StickerLayout stickerLayout;
    private VirtualWallLayout virtualWallLayout;
    private AppointView appointIv;

    private ScaleLayout scaleLayout;

    /**
     * Scale centre in grid units, set by scale(). autoScale multiplies it by dia to get map
     * coordinates.
     */
    private PointF mPointF;

    /**
     * Cell size, twice the radius passed to setRadius. It stays zero until then, which blocks
     * autoScale.
     */
    private float dia;

    private float mScale;

    private boolean mapInit;

    /**
     * Lets the first auto-scale animation end call drawAllStateView once. It is never cleared in
     * the shown code.
     */
    private boolean hasScale;

    public TYRCTVisionView(Context context) {
        super(context);
    }

    public TYRCTVisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TYRCTVisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls below search it.
        View mViewMap = LayoutInflater.from(getContext()).inflate(R.layout.panel_layout_visual_map, this);
        stickerLayout = mViewMap.findViewById(R.id.panel_visual_sticker_layer);
        visionMapView = mViewMap.findViewById(R.id.panel_visual_map_view);
        scaleLayout = mViewMap.findViewById(R.id.panel_visual_map_scale_layout);
        virtualWallLayout = mViewMap.findViewById(R.id.panel_visual_virtual_wall_layer);
        appointIv = mViewMap.findViewById(R.id.panel_visual_appoint_iv);
        // Every registered view receives the ScaleLayout's matrix changes. A layer left out here
        // would not follow pans and zooms.
        scaleLayout.addMatrixView(visionMapView);
        scaleLayout.addMatrixView(stickerLayout);
        scaleLayout.addMatrixView(virtualWallLayout);
        scaleLayout.addMatrixView(appointIv);
        setListener();
    }

    /**
     * autoScale 只在地图初始化成功以后生效
     */
    private void autoScale() {
        // Returns until scale() has supplied a positive scale and a point, and setRadius has
        // supplied a non-zero diameter.
        if (dia == 0 || mScale <= 0 || mPointF == null) {
            return;
        }
        if (!isInitMap()) {
            //地图未初始化完成暂不接收后台的数据
            return;
        }
        L.i("VisionMapView", "autoScale  is called Scale=" + mScale + " point=" + mPointF);
        // Converts grid units to map units. For example, point (10, 4) with dia 5 becomes (50,
        // 20).
        PointF protectedPointF = new PointF(mPointF.x * dia, mPointF.y * dia);
        Matrix outerMatrix = new Matrix();
        // Translating first puts the target point on the view pivot, and scaling about that pivot
        // then keeps it there. With pivot (200, 300), point (50, 20) and scale 2, the translation
        // (150, 280) moves the point to (200, 300), and the scale leaves it there.
        outerMatrix.postTranslate(getPivotX() - protectedPointF.x, getPivotY() - protectedPointF.y);
        outerMatrix.postScale(mScale, mScale, getPivotX(), getPivotY());

        visionMapView.autoScale(outerMatrix, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {

            }

            @Override
            public void onAnimationEnd() {
                // Later autoScale calls still animate, but they no longer trigger drawAllStateView
                // from this callback.
                if (hasScale) {
                    return;
                }
                L.i("VisionMapView", "autoScale Finish ------ ");
                hasScale = true;
                SweeperMapStateManager.getInstance().drawAllStateView(mapId);
            }
        });
    }

    private void setListener() {
        scaleLayout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onSingleClick(float distanceX, float distanceY) {
                SweeperMapStateManager.getInstance().addAppoint(TYRCTVisionView.this, distanceX, distanceY);
            }

            @Override
            public void onDoubleClick() {
                reset();
            }
        });

        visionMapView.setMapInitListener(new VisionMapView.MapInitListener() {
            @Override
            public void onMapInit() {
                L.d("VisionMapView", " MAP Init success ");
                mapInit = true;
                // Retries autoScale, because scale() and setRadius may have arrived before the map
                // was ready and been ignored.
                autoScale();
            }
        });

        visionMapView.setCurrentPointListener(new CurrentPointListener() {

            @Override
            public void currentPointChange(PointF currentPoint) {
                // Both getters return the same stickerLayout, so the current point may be set on
                // it twice.
                StickerLayout forbiddenLayout = getForbiddenLayout();
                StickerLayout sweepRegionLayout = getSweepRegionLayout();
                if (forbiddenLayout != null) {
                    forbiddenLayout.setCurrentPoint(currentPoint);
                }

                if (sweepRegionLayout != null) {
                    sweepRegionLayout.setCurrentPoint(currentPoint);
                }
            }
        });
    }


    private void reset() {
        L.d(TAG, " reset is called ----");
        // isAnimation and dequeuePendingTask belong to StateBaseMap. The flag stays set for the
        // whole reset animation and is cleared in onAnimationEnd, after which queued tasks run.
        isAnimation.set(true);
        Matrix multiplyMatrix = new Matrix();
        // The inverse is computed from the outer matrix before visionMapView.reset starts. If the
        // matrix cannot be inverted, Matrix.invert leaves multiplyMatrix as the identity.
        visionMapView.getOutMatrix().invert(multiplyMatrix);
        stickerLayout.reset(multiplyMatrix);
        virtualWallLayout.reset(multiplyMatrix);
        appointIv.reset(multiplyMatrix);
        visionMapView.reset(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {

            }

            @Override
            public void onAnimationEnd() {
                L.d(TAG, " reset is end ----");
                isAnimation.set(false);
                dequeuePendingTask();
            }
        });
    }

    @Override
    public StickerLayout getForbiddenLayout() {
        return stickerLayout;
    }

    @Override
    public com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getPolygonForbiddenLayout() {
        // Returns a new instance on every call. It is not part of the inflated layout and not
        // registered with scaleLayout, and getSweepPolygonRegionLayout and getTextureLayout do the
        // same.
        return new com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout(getContext());
    }

    @Override
    public StickerLayout getSweepRegionLayout() {
        return stickerLayout;
    }

    @Override
    public com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getSweepPolygonRegionLayout() {
        return new com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout(getContext());
    }

    @Override
    public MapSplitView getSplitView() {
        // This map has no split view or room property view, so callers get null and must check for
        // it.
        return null;
    }

    @Override
    public RoomPropertyView getRoomPropertyView() {
        return null;
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return virtualWallLayout;
    }

    @Override
    public boolean isInitMap() {
        return mapInit;
    }

    @Override
    public float getMapPreScale() {
        // Reports the map view's preScale, which the shared state layers use to convert sizes.
        float preScale = visionMapView.getPreScale();
        return preScale;
    }

    @Override
    public PointF calculateXYInMap(PointF point) {
        return visionMapView.calculateXYInMap(point);
    }

    @Override
    public PointF calculateInView(PointF point) {
        return visionMapView.calculateInView(point);
    }

    @Override
    public TextureLayout getTextureLayout() {
        return new TextureLayout(getContext());
    }

    @Override
    public AppointView getAppointIv() {
        return appointIv;
    }


    public void scale(float scale, PointF what) {
        // The values are stored before autoScale runs, so a later map-init or setRadius call can
        // still apply them.
        mScale = scale;
        mPointF = what;
        autoScale();
        if (scaleLayout != null) {
            // Passes the same scale to the gesture layout as its starting zoom.
            scaleLayout.setInitScale(mScale);
        }
    }

    public void setMaxScale(float scale) {
        scaleLayout.setMaxScale(scale);
    }


    public void setPileIcon(Bitmap bitmap) {
        // View.post runs the call on the UI thread, so the bitmap can be set from any thread.
        post(() -> {
            visionMapView.setPileIcon(bitmap);
        });
    }

    public void setPilePosition(PointF pointF) {
        visionMapView.setPilePosition(pointF);
    }


    public void setRadius(float radius) {
        // Stored as a diameter, the side of one grid cell that autoScale uses to convert the scale
        // centre.
        this.dia = radius * 2;
        visionMapView.setRadius(radius);
        autoScale();
        // Runs on every radius change, on top of the one-time call at the end of the first
        // auto-scale.
        SweeperMapStateManager.getInstance().drawAllStateView(mapId);
    }

    public void drawPath(List<PointInfo> pointInfoList) {
        visionMapView.setPathList(pointInfoList);
    }

    public void drawGlobalData(List<PointInfo> pointInfoList) {
        visionMapView.setGlobalData(pointInfoList);
    }

    public void setPathWidth(float width) {
        visionMapView.setPathWidth(width);
    }


    public void setMarkerIcon(Bitmap bitmap) {
        post(() -> {
            visionMapView.setCurrentIcon(bitmap);
        });

    }

    public void setInitPosition(PointF pointF) {
        visionMapView.setInitPointPosition(pointF);
    }

    public void setInitPositionIcon(Bitmap bitmap) {
        post(() -> {
            visionMapView.setInitPointIcon(bitmap);
        });
    }

    public void setHistoryPath(Path path) {
       visionMapView.setHistoryPath(path);
    }

    public void setHistoryColor(String color) {
        visionMapView.setHistoryColor(color);
    }

    public void setHistoryWidth(float width) {
        visionMapView.setHistoryWidth(width);
    }
}
