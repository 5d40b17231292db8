package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's gesture layer: a drag moves and a pinch zooms every layer added (addMatrixView) alike, between the first
 * scale and the largest one; a single tap and a double tap go to the action listener.
 */
public class ScaleLayout extends FrameLayout {
    public interface ActionListener {
        void onSingleClick(float distanceX, float distanceY);

        void onDoubleClick();
    }

    private final List<MatrixView> matrixViews = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ActionListener actionListener;
    private float initScale = 1f;
    private float maxScale = Float.MAX_VALUE;
    private float scale = 1f;

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (MatrixView view : matrixViews) {
                    view.postTranslate(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onDoubleClick();
                }
                scale = initScale;
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(initScale / scale, Math.min(maxScale / scale, detector.getScaleFactor()));
                scale *= factor;
                PointF pivot = new PointF(detector.getFocusX(), detector.getFocusY());
                for (MatrixView view : matrixViews) {
                    view.postScale(factor, pivot);
                }
                return true;
            }
        });
    }

    public void addMatrixView(MatrixView view) {
        matrixViews.add(view);
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** The scale the map starts at, the smallest a pinch goes to. */
    public void setInitScale(float scale) {
        initScale = scale;
        this.scale = scale;
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
