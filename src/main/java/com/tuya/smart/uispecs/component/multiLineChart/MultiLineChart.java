package com.tuya.smart.uispecs.component.multiLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A line chart of several series (points by series name, numbers as text, one an X item; each
 * series in its colour), on the Y range that the Y items' titles span (lowest to highest), with
 * optional grid lines and the values written at the points (tips); the X items' titles at the
 * bottom, one every X interval. Sizes are in dp.
 */
public class MultiLineChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint yTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Map<String, String[]> pointsMap = new HashMap<>();
    private Map<String, String> colorMap = new HashMap<>();
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private String yUnit = "";
    private int xInterval = 1;
    private float xPerWidth = 40;
    private float widthDp;
    private float heightDp = 200;
    private boolean showGrid = true;
    private boolean showTips;

    public MultiLineChart(Context context) {
        this(context, null);
    }

    public MultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        axisPaint.setColor(Color.GRAY);
        gridPaint.setColor(Color.LTGRAY);
        xTextPaint.setColor(Color.GRAY);
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setTextSize(10 * density);
        yTextPaint.setColor(Color.GRAY);
        yTextPaint.setTextAlign(Paint.Align.CENTER);
        yTextPaint.setTextSize(10 * density);
    }

    public void setPointsMap(Map<String, String[]> pointsMap) {
        this.pointsMap = pointsMap == null ? new HashMap<String, String[]>() : pointsMap;
        invalidate();
    }

    public void setPointsColorMap(Map<String, String> colorMap) {
        this.colorMap = colorMap == null ? new HashMap<String, String>() : colorMap;
        invalidate();
    }

    public void setXItem(String[] xItems) {
        this.xItems = xItems == null ? new String[0] : xItems;
        requestLayout();
    }

    public void setYItem(String[] yItems) {
        this.yItems = yItems == null ? new String[0] : yItems;
        invalidate();
    }

    public void setYAxisUnit(String yUnit) {
        this.yUnit = yUnit == null ? "" : yUnit;
        invalidate();
    }

    public void setXAxisInterval(int xInterval) {
        this.xInterval = Math.max(1, xInterval);
        invalidate();
    }

    public void setXAxisPerWidth(float xPerWidth) {
        this.xPerWidth = xPerWidth;
        requestLayout();
    }

    public void setWidth(float widthDp) {
        this.widthDp = widthDp;
        requestLayout();
    }

    public void setHeight(float heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setIsShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    public void setIsShowTips(boolean showTips) {
        this.showTips = showTips;
        invalidate();
    }

    public void setAxisLineColor(int color) {
        axisPaint.setColor(color);
        invalidate();
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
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

    public void setYAxisTextColor(int color) {
        yTextPaint.setColor(color);
        invalidate();
    }

    public void setYAxisFontSize(float sizeDp) {
        yTextPaint.setTextSize(sizeDp * density);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = Math.max(widthDp, xPerWidth * xItems.length);
        setMeasuredDimension((int) (width * density), (int) (heightDp * density));
    }

    /** The lowest and highest of the Y items' values, {0, 100} when they give none. */
    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (String item : yItems) {
            try {
                float value = Float.parseFloat(item);
                min = Math.min(min, value);
                max = Math.max(max, value);
            } catch (NumberFormatException ignored) {
                // a title that is no number marks no value
            }
        }
        return min < max ? new float[]{min, max} : new float[]{0, 100};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = xPerWidth * density;
        float bottom = getHeight() - xTextPaint.getTextSize() * 2;
        float top = yTextPaint.getTextSize() * 2;
        float[] range = yRange();
        if (showGrid && yItems.length > 1) {
            for (int i = 0; i < yItems.length; i++) {
                float y = bottom - (bottom - top) * i / (yItems.length - 1);
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        canvas.drawLine(0, bottom, getWidth(), bottom, axisPaint);
        for (int i = 0; i < xItems.length; i += xInterval) {
            canvas.drawText(xItems[i], step * i + step / 2, getHeight() - xTextPaint.getTextSize() / 2, xTextPaint);
        }
        for (Map.Entry<String, String[]> series : pointsMap.entrySet()) {
            String color = colorMap.get(series.getKey());
            try {
                linePaint.setColor(color == null ? Color.BLUE : Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                linePaint.setColor(Color.BLUE);
            }
            Path path = new Path();
            boolean started = false;
            String[] points = series.getValue();
            for (int i = 0; points != null && i < points.length; i++) {
                float value;
                try {
                    value = Float.parseFloat(points[i]);
                } catch (NumberFormatException e) {
                    continue;
                }
                float x = step * i + step / 2;
                float y = bottom - (bottom - top) * (value - range[0]) / (range[1] - range[0]);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
                if (showTips) {
                    canvas.drawText(points[i] + yUnit, x, y - yTextPaint.getTextSize() / 2, yTextPaint);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }
}
