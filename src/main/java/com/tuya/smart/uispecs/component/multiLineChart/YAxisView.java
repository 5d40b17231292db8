package com.tuya.smart.uispecs.component.multiLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fixed Y axis beside a scrolling multi-line chart: the Y items' titles from the top down (highest first) at
 * the chart's grid heights, and the axis line; it keeps the chart's X title row free at the bottom.
 * Sizes are in dp.
 */
public class YAxisView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String[] yItems = new String[0];
    private float heightDp = 200;
    private float xFontSize;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(10 * density);
        axisPaint.setColor(Color.GRAY);
        xFontSize = 10 * density;
    }

    public void setYItem(String[] yItems) {
        this.yItems = yItems == null ? new String[0] : yItems;
        invalidate();
    }

    /** The chart's X items: only their row's height at the bottom matters here. */
    public void setXItem(String[] xItems) {
        invalidate();
    }

    public void setXAxisFontSize(float sizeDp) {
        xFontSize = sizeDp * density;
        invalidate();
    }

    public void setHeight(float heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setAxisLineColor(int color) {
        axisPaint.setColor(color);
        invalidate();
    }

    public void setYAxisTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setYAxisFontSize(float sizeDp) {
        textPaint.setTextSize(sizeDp * density);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (44 * density), (int) (heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - xFontSize * 2;
        float top = textPaint.getTextSize() * 2;
        canvas.drawLine(getWidth() - 1, top, getWidth() - 1, bottom, axisPaint);
        for (int i = 0; yItems.length > 1 && i < yItems.length; i++) {
            float y = top + (bottom - top) * i / (yItems.length - 1);
            canvas.drawText(yItems[i], getWidth() - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
