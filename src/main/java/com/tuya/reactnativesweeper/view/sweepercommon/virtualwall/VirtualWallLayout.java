package com.tuya.reactnativesweeper.view.sweepercommon.virtualwall;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tuya.reactnativesweeper.view.sweepercommon.MatrixView;

/** The map's virtual walls' layer: it moves and zooms with the map (its matrix), and goes back with it at a reset. */
public class VirtualWallLayout extends FrameLayout implements MatrixView {
    private final Matrix mMatrix = new Matrix();

    public VirtualWallLayout(Context context) {
        this(context, null);
    }

    public VirtualWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Matrix getLayerMatrix() {
        return mMatrix;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        mMatrix.postTranslate(deltaX, deltaY);
        invalidate();
    }

    @Override
    public void postScale(float scale, PointF pivot) {
        mMatrix.postScale(scale, scale, pivot.x, pivot.y);
        invalidate();
    }

    public void reset(Matrix matrix) {
        mMatrix.postConcat(matrix);
        invalidate();
    }
}
