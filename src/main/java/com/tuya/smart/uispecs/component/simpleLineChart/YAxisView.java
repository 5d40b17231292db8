package com.tuya.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fixed Y axis beside a scrolling simple line chart: its values from 0 to the maximum in equal
 * steps, at the heights of the chart's grid lines. Sizes are in dp.
 */
public class YAxisView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int heightDp = 200;
    private float yMax = 100;
    private int yNum = 5;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(10 * density);
    }

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setYAxisMax(float yMax) {
        this.yMax = yMax;
        invalidate();
    }

    public void setYAxisNum(int yNum) {
        this.yNum = yNum;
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
        setMeasuredDimension((int) (40 * density), (int) (heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (yNum <= 0) {
            return;
        }
        float bottom = getHeight() - textPaint.getTextSize() * 2;
        float top = textPaint.getTextSize() * 2;
        for (int i = 0; i <= yNum; i++) {
            float y = bottom - (bottom - top) * i / yNum;
            float value = yMax * i / yNum;
            String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
            canvas.drawText(text, getWidth() - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
