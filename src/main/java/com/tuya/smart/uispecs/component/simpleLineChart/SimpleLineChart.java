package com.tuya.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line chart of one series: the points (numbers as text, one an X item) joined by a line with
 * a shaded area under it and each value written above its point, the X items' titles at the
 * bottom, and optionally its own Y axis (grid lines from 0 to the Y maximum). Sizes are in dp.
 */
public class SimpleLineChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private String[] points = new String[0];
    private String[] xItems = new String[0];
    private int xIntervalWidth = 50;
    private int widthDp;
    private int heightDp = 200;
    private float yMax = 100;
    private int yNum = 5;
    private boolean yAxisShown = true;
    private int shadowColor = Color.parseColor("#FF1E88E5");
    private float shadowOpacity = 0.2f;

    public SimpleLineChart(Context context) {
        this(context, null);
    }

    public SimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#FF1E88E5"));
        pointTextPaint.setColor(Color.DKGRAY);
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTextSize(10 * density);
        xTextPaint.setColor(Color.GRAY);
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setTextSize(10 * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1);
    }

    public void setPoints(String[] points) {
        this.points = points == null ? new String[0] : points;
        invalidate();
    }

    public void setXItem(String[] xItems) {
        this.xItems = xItems == null ? new String[0] : xItems;
        requestLayout();
    }

    public void setXAxisintervalWidth(int width) {
        this.xIntervalWidth = width;
        requestLayout();
    }

    public void setWidth(int widthDp) {
        this.widthDp = widthDp;
        requestLayout();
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

    public void setYAxisIsShow(boolean shown) {
        this.yAxisShown = shown;
        invalidate();
    }

    public void setPointColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setPointTextColor(int color) {
        pointTextPaint.setColor(color);
        invalidate();
    }

    public void setPointFontSize(float sizeDp) {
        pointTextPaint.setTextSize(sizeDp * density);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowColorOpacity(float opacity) {
        shadowOpacity = opacity;
        invalidate();
    }

    public void setXAxisTextColor(int color) {
        xTextPaint.setColor(color);
        invalidate();
    }

    public void setXAxisFontSize(float sizeDp) {
        xTextPaint.setTextSize(sizeDp * density);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(widthDp, xIntervalWidth * xItems.length);
        setMeasuredDimension((int) (width * density), (int) (heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = xIntervalWidth * density;
        float bottom = getHeight() - xTextPaint.getTextSize() * 2;
        float top = pointTextPaint.getTextSize() * 2;
        if (yAxisShown && yNum > 0) {
            for (int i = 0; i <= yNum; i++) {
                float y = bottom - (bottom - top) * i / yNum;
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        for (int i = 0; i < xItems.length; i++) {
            canvas.drawText(xItems[i], step * i + step / 2, getHeight() - xTextPaint.getTextSize() / 2, xTextPaint);
        }
        Path line = new Path();
        Path area = new Path();
        float lastX = -1;
        for (int i = 0; i < points.length; i++) {
            float value;
            try {
                value = Float.parseFloat(points[i]);
            } catch (NumberFormatException e) {
                continue;
            }
            float x = step * i + step / 2;
            float y = bottom - (bottom - top) * (yMax <= 0 ? 0 : Math.min(value, yMax) / yMax);
            if (lastX < 0) {
                line.moveTo(x, y);
                area.moveTo(x, bottom);
            } else {
                line.lineTo(x, y);
            }
            area.lineTo(x, y);
            lastX = x;
            canvas.drawText(points[i], x, y - pointTextPaint.getTextSize() / 2, pointTextPaint);
        }
        if (lastX >= 0) {
            area.lineTo(lastX, bottom);
        }
        area.close();
        shadowPaint.setColor(shadowColor);
        shadowPaint.setAlpha((int) (255 * Math.max(0, Math.min(1, shadowOpacity))));
        canvas.drawPath(area, shadowPaint);
        canvas.drawPath(line, linePaint);
    }
}
