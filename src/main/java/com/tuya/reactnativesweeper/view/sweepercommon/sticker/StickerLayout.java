package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tuya.reactnativesweeper.view.sweepercommon.MatrixView;

/**
 * The layer of the map's areas (forbidden areas, sweep regions), one StickerView each: their corners move and zoom
 * with the map, and go back with it at a reset. It keeps where the sweeper is now on the screen.
 */
public class StickerLayout extends FrameLayout implements MatrixView {
    private PointF mCurrentPoint;

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the sweeper's icon is now, in the view's coordinates. */
    public void setCurrentPoint(PointF point) {
        mCurrentPoint = point;
    }

    public PointF getCurrentPoint() {
        return mCurrentPoint;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(deltaX, deltaY);
        reset(matrix);
    }

    @Override
    public void postScale(float scale, PointF pivot) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, pivot.x, pivot.y);
        reset(matrix);
    }

    /** Takes every area's corners through the matrix. */
    public void reset(Matrix matrix) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StickerView) {
                Sticker sticker = ((StickerView) child).getSticker();
                if (sticker.getCurrentPointList() != null && sticker.getCurrentPointList().size() >= 4) {
                    sticker.updatePoints(matrix);
                    child.invalidate();
                }
            }
        }
    }
}
