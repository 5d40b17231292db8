package com.tuya.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.reactnativesweeper.view.sweepercommon.MatrixView;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionBaseLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionCurrentPointLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionGlobalLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionHistoryLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionInitPointLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionPathLayer;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionPileLayer;

import java.util.Arrays;
import java.util.List;

/**
 * The vision sweeper's map: its layers (the seen cells, the history, the path with the sweeper at its last point, the
 * starting point, the charging pile) drawn in cells `radius * 2` wide through the map's matrix (the outer matrix),
 * which the gestures and the animations (autoScale, reset) move.
 */
public class VisionMapView extends View implements MatrixView {
    /** Told when the map has been drawn for the first time. */
    public interface MapInitListener {
        void onMapInit();
    }

    private final Matrix outMatrix = new Matrix();
    private final VisionGlobalLayer globalLayer;
    private final VisionHistoryLayer historyLayer = new VisionHistoryLayer();
    private final VisionPathLayer pathLayer = new VisionPathLayer();
    private final VisionInitPointLayer initPointLayer = new VisionInitPointLayer();
    private final VisionPileLayer pileLayer = new VisionPileLayer();
    private final VisionCurrentPointLayer currentPointLayer = new VisionCurrentPointLayer();
    private final List<VisionBaseLayer> layers;
    private MapInitListener mapInitListener;
    private List<PointInfo> pathList;
    private float dia;

    public VisionMapView(Context context) {
        this(context, null);
    }

    public VisionMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        globalLayer = new VisionGlobalLayer(() -> {
            if (mapInitListener != null) {
                mapInitListener.onMapInit();
            }
        });
        layers = Arrays.asList(globalLayer, historyLayer, pathLayer, initPointLayer, pileLayer, currentPointLayer);
    }

    public void setMapInitListener(MapInitListener listener) {
        mapInitListener = listener;
    }

    public void setCurrentPointListener(CurrentPointListener listener) {
        currentPointLayer.setCurrentPointListener(listener);
    }

    /** The cells' size: every layer is drawn from now on. */
    public void setRadius(float radius) {
        dia = radius * 2;
        for (VisionBaseLayer layer : layers) {
            layer.setDia(dia);
        }
        setPathList(pathList);
    }

    public void setPathList(List<PointInfo> list) {
        pathList = list;
        pathLayer.setPathList(list);
        currentPointLayer.setCurrentPoint(CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1));
        invalidate();
    }

    public void setGlobalData(List<PointInfo> list) {
        globalLayer.setGlobalData(list);
        invalidate();
    }

    public void setPathWidth(float width) {
        pathLayer.setPathWidth(width);
        invalidate();
    }

    public void setCurrentIcon(Bitmap bitmap) {
        currentPointLayer.setCurrentIcon(bitmap);
        invalidate();
    }

    public void setInitPointPosition(PointF point) {
        initPointLayer.setInitPointPosition(point);
        invalidate();
    }

    public void setInitPointIcon(Bitmap bitmap) {
        initPointLayer.setInitPointIcon(bitmap);
        invalidate();
    }

    public void setPileIcon(Bitmap bitmap) {
        pileLayer.setPileIcon(bitmap);
        invalidate();
    }

    public void setPilePosition(PointF point) {
        pileLayer.setPilePosition(point);
        invalidate();
    }

    public void setHistoryPath(Path path) {
        historyLayer.setHistoryPath(path);
        invalidate();
    }

    public void setHistoryColor(String color) {
        historyLayer.setPathColor(color);
        invalidate();
    }

    public void setHistoryWidth(float width) {
        historyLayer.setPathWidth(width);
        invalidate();
    }

    public Matrix getOutMatrix() {
        return outMatrix;
    }

    /** The map's scale now. */
    public float getPreScale() {
        float[] values = new float[9];
        outMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A point of the view in the map's cells. */
    public PointF calculateXYInMap(PointF point) {
        Matrix inverse = new Matrix();
        outMatrix.invert(inverse);
        float[] xy = {point.x, point.y};
        inverse.mapPoints(xy);
        return dia == 0 ? new PointF(xy[0], xy[1]) : new PointF(xy[0] / dia, xy[1] / dia);
    }

    /** A point of the map's cells in the view. */
    public PointF calculateInView(PointF point) {
        float[] xy = {point.x * dia, point.y * dia};
        outMatrix.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }

    /** Moves the map to the matrix given, in an animation. */
    public void autoScale(Matrix target, MatrixAnimator.AnimationListener listener) {
        animateTo(target, listener);
    }

    /** Takes the map back to its first place, in an animation. */
    public void reset(MatrixAnimator.AnimationListener listener) {
        animateTo(new Matrix(), listener);
    }

    private void animateTo(Matrix target, final MatrixAnimator.AnimationListener listener) {
        MatrixAnimator.animate(new Matrix(outMatrix), target, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {
                outMatrix.set(matrix);
                invalidate();
                listener.onAnimationUpdate(matrix);
            }

            @Override
            public void onAnimationEnd() {
                listener.onAnimationEnd();
            }
        });
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        outMatrix.postTranslate(deltaX, deltaY);
        invalidate();
    }

    @Override
    public void postScale(float scale, PointF pivot) {
        outMatrix.postScale(scale, scale, pivot.x, pivot.y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (VisionBaseLayer layer : layers) {
            layer.refresh(canvas, outMatrix);
        }
    }
}
