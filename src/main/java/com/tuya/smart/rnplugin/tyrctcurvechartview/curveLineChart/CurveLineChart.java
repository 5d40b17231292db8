package com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A body temperature curve: the points (temperatures as text, one an X item) joined by a smooth
 * curve on the Y range that the Y items' titles span, each value written above its point in the
 * colour of its zone (normal, low fever, high fever, other: below normal), in Celsius or
 * Fahrenheit; the X items' titles at the bottom, one every X interval. Sizes are in dp.
 */
public class CurveLineChart extends View {
    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private String[] points = new String[0];
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private int xIntervalNum = 1;
    private int widthDp;
    private int heightDp = 200;
    private float yFontSize;
    private boolean centigrade = true;
    private int otherTextColor = Color.GRAY;
    private int normalTextColor = Color.parseColor("#FF43A047");
    private int lowFeverTextColor = Color.parseColor("#FFFB8C00");
    private int highFeverTextColor = Color.parseColor("#FFE53935");

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(2 * density);
        curvePaint.setColor(Color.parseColor("#FF1E88E5"));
        pointPaint.setColor(Color.parseColor("#FF1E88E5"));
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTextSize(10 * density);
        xTextPaint.setColor(Color.GRAY);
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setTextSize(10 * density);
        yFontSize = 10 * density;
    }

    /** The zone of a temperature: 0 other (below normal), 1 normal, 2 low fever, 3 high fever. */
    static int zone(float value, boolean centigrade) {
        float celsius = centigrade ? value : (value - 32) * 5 / 9;
        if (celsius > 38.0f) return 3;
        if (celsius >= 37.3f) return 2;
        if (celsius >= 36.0f) return 1;
        return 0;
    }

    /** The lowest and highest of the Y items' values, {35, 42} when they give none. */
    static float[] yRange(String[] yItems) {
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
        return min < max ? new float[]{min, max} : new float[]{35, 42};
    }

    public void setPoints(String[] points) {
        this.points = points == null ? new String[0] : points;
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

    public void setxIntervalNum(int xIntervalNum) {
        this.xIntervalNum = Math.max(1, xIntervalNum);
        invalidate();
    }

    public void setWidth(int widthDp) {
        this.widthDp = widthDp;
        requestLayout();
    }

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
        invalidate();
    }

    public void setPointColor(int color) {
        curvePaint.setColor(color);
        pointPaint.setColor(color);
        invalidate();
    }

    public void setPointFontSize(float sizeDp) {
        pointTextPaint.setTextSize(sizeDp * density);
        invalidate();
    }

    public void setYAxisFontSize(float sizeDp) {
        yFontSize = sizeDp * density;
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

    public void setmPointOtherTextColor(int color) {
        otherTextColor = color;
        invalidate();
    }

    public void setmPointNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setmPointLowFeverTextColor(int color) {
        lowFeverTextColor = color;
        invalidate();
    }

    public void setmPointHighFeverTextColor(int color) {
        highFeverTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (widthDp * density), (int) (heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(1, xItems.length);
        float step = getWidth() / (float) count;
        float bottom = getHeight() - xTextPaint.getTextSize() * 2;
        float top = yFontSize * 2;
        float[] range = yRange(yItems);
        for (int i = 0; i < xItems.length; i += xIntervalNum) {
            canvas.drawText(xItems[i], step * i + step / 2, getHeight() - xTextPaint.getTextSize() / 2, xTextPaint);
        }
        Path curve = new Path();
        float lastX = -1;
        float lastY = 0;
        for (int i = 0; i < points.length; i++) {
            float value;
            try {
                value = Float.parseFloat(points[i]);
            } catch (NumberFormatException e) {
                continue;
            }
            float x = step * i + step / 2;
            float clamped = Math.max(range[0], Math.min(range[1], value));
            float y = bottom - (bottom - top) * (clamped - range[0]) / (range[1] - range[0]);
            if (lastX < 0) {
                curve.moveTo(x, y);
            } else {
                float middle = (lastX + x) / 2;
                curve.cubicTo(middle, lastY, middle, y, x, y);
            }
            lastX = x;
            lastY = y;
            canvas.drawCircle(x, y, 3 * density, pointPaint);
            int zone = zone(value, centigrade);
            pointTextPaint.setColor(zone == 3 ? highFeverTextColor : zone == 2 ? lowFeverTextColor
                    : zone == 1 ? normalTextColor : otherTextColor);
            canvas.drawText(points[i], x, y - pointTextPaint.getTextSize(), pointTextPaint);
        }
        canvas.drawPath(curve, curvePaint);
    }
}
