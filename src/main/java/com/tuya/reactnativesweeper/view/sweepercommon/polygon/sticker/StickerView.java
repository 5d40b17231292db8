package com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import java.util.List;

/**
 * One area of the sweeper's map on the screen: its sticker (the area's outline, fill and name) with
 * the action icons at its corners (remove at the top right, resize at the bottom right) and the icon
 * in its centre.
 */
public class StickerView extends View {
    private final Sticker mSticker;
    private ActionIcon mRightTopIcon;
    private ActionIcon mRightBottomIcon;
    private ActionIcon mCenterIcon;

    public StickerView(Context context) {
        super(context);
        mSticker = new Sticker(context);
    }

    public Sticker getSticker() {
        return mSticker;
    }

    public void setRightTopIcon(ActionIcon icon) {
        mRightTopIcon = icon;
        invalidate();
    }

    public void setRightBottomIcon(ActionIcon icon) {
        mRightBottomIcon = icon;
        invalidate();
    }

    public void setCenterIcon(ActionIcon icon) {
        mCenterIcon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mSticker.draw(canvas);
        List<PointF> points = mSticker.getCurrentPointList();
        if (points == null || points.isEmpty()) {
            return;
        }
        float right = points.get(0).x;
        float top = points.get(0).y;
        float bottom = points.get(0).y;
        for (PointF point : points) {
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        drawIcon(canvas, mRightTopIcon, right, top);
        drawIcon(canvas, mRightBottomIcon, right, bottom);
        PointF center = mSticker.getCenterPoint();
        if (center != null) {
            drawIcon(canvas, mCenterIcon, center.x, center.y);
        }
    }

    private static void drawIcon(Canvas canvas, ActionIcon icon, float x, float y) {
        if (icon != null && icon.isVisible()) {
            icon.draw(canvas, x, y);
        }
    }
}
