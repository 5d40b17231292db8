package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The UI kit's small status icon, written from its callers (the scene log rows): a tick or a warning
 * mark drawn in the given colour.
 */
public class IconView extends View {

    public enum IconType {
        TICK,
        WARN
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IconType mType = IconType.TICK;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setData(IconType type, int color) {
        mType = type;
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        mPaint.setStrokeWidth(Math.max(2f, w / 10f));
        if (mType == IconType.WARN) {
            canvas.drawLine(w / 2, h * 0.2f, w / 2, h * 0.6f, mPaint);
            canvas.drawPoint(w / 2, h * 0.8f, mPaint);
        } else {
            Path path = new Path();
            path.moveTo(w * 0.2f, h * 0.5f);
            path.lineTo(w * 0.42f, h * 0.72f);
            path.lineTo(w * 0.8f, h * 0.3f);
            canvas.drawPath(path, mPaint);
        }
    }
}
