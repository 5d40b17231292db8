package com.tuya.smart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The indicator line under a tab strip: a rounded bar from start to end along the strip, of the
 * given thickness.
 */
public class ScrollableLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int thickness;
    private int radius;
    private float start;
    private float end;

    public ScrollableLine(Context context) {
        super(context);
    }

    public void setIndicatorStyle(int thickness, int radius) {
        this.thickness = thickness;
        this.radius = radius;
        invalidate();
    }

    public void updateScrollLineWidth(float start, float end, int color) {
        this.start = start;
        this.end = end;
        paint.setColor(color);
        invalidate();
    }

    protected boolean isVertical() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isVertical()) {
            rect.set(0, start, thickness, end);
        } else {
            rect.set(start, 0, end, thickness);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
