package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** The spot the user appointed on the map (a single tap): a marker that moves and zooms with the map. */
public class AppointView extends View implements MatrixView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF mPoint;

    public AppointView(Context context) {
        this(context, null);
    }

    public AppointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFFF6600"));
    }

    /** The spot, in the view's coordinates; null takes the marker away. */
    public void setAppoint(PointF point) {
        mPoint = point;
        invalidate();
    }

    public PointF getAppoint() {
        return mPoint;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        if (mPoint != null) {
            mPoint.offset(deltaX, deltaY);
            invalidate();
        }
    }

    @Override
    public void postScale(float scale, PointF pivot) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, pivot.x, pivot.y);
        reset(matrix);
    }

    /** Takes the marker through the matrix (the map's way back to its first place, at a reset). */
    public void reset(Matrix matrix) {
        if (mPoint != null) {
            float[] point = {mPoint.x, mPoint.y};
            matrix.mapPoints(point);
            mPoint = new PointF(point[0], point[1]);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoint != null) {
            canvas.drawCircle(mPoint.x, mPoint.y, 8 * getResources().getDisplayMetrics().density, mPaint);
        }
    }
}
