package com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fixed Y axis of the temperature curve: the Y items' titles from the top down (highest
 * first) and, across it, the bands of the low fever, normal and high fever zones in their colours
 * and opacities, in Celsius or Fahrenheit. Sizes are in dp.
 */
public class YAxisView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint();
    private final float density;
    private String[] yItems = new String[0];
    private int heightDp = 200;
    private boolean centigrade = true;
    private int lowFeverColor = Color.parseColor("#FFFB8C00");
    private float lowFeverOpacity = 0.1f;
    private int normalColor = Color.parseColor("#FF43A047");
    private float normalOpacity = 0.1f;
    private int highFeverColor = Color.parseColor("#FFE53935");
    private float highFeverOpacity = 0.1f;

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

    public void setYItem(String[] yItems) {
        this.yItems = yItems == null ? new String[0] : yItems;
        invalidate();
    }

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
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

    public void setLowFeverTempAreaColor(int color) {
        lowFeverColor = color;
        invalidate();
    }

    public void setLowFeverColorOpacity(float opacity) {
        lowFeverOpacity = opacity;
        invalidate();
    }

    public void setNormalTempAreaColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setNormalTempColorOpacity(float opacity) {
        normalOpacity = opacity;
        invalidate();
    }

    public void setHighFeverTempAreaColor(int color) {
        highFeverColor = color;
        invalidate();
    }

    public void setHighFeverColorOpacity(float opacity) {
        highFeverOpacity = opacity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (44 * density), (int) (heightDp * density));
    }

    private float toDegrees(float celsius) {
        return centigrade ? celsius : celsius * 9 / 5 + 32;
    }

    private void band(Canvas canvas, float from, float to, float[] range, float top, float bottom, int color, float opacity) {
        float low = Math.max(range[0], toDegrees(from));
        float high = Math.min(range[1], toDegrees(to));
        if (low >= high) return;
        areaPaint.setColor(color);
        areaPaint.setAlpha((int) (255 * Math.max(0, Math.min(1, opacity))));
        float yHigh = bottom - (bottom - top) * (high - range[0]) / (range[1] - range[0]);
        float yLow = bottom - (bottom - top) * (low - range[0]) / (range[1] - range[0]);
        canvas.drawRect(0, yHigh, getWidth(), yLow, areaPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - textPaint.getTextSize() * 2;
        float top = textPaint.getTextSize() * 2;
        float[] range = CurveLineChart.yRange(yItems);
        band(canvas, 36.0f, 37.3f, range, top, bottom, normalColor, normalOpacity);
        band(canvas, 37.3f, 38.0f, range, top, bottom, lowFeverColor, lowFeverOpacity);
        band(canvas, 38.0f, 100f, range, top, bottom, highFeverColor, highFeverOpacity);
        for (int i = 0; yItems.length > 1 && i < yItems.length; i++) {
            float y = top + (bottom - top) * i / (yItems.length - 1);
            canvas.drawText(yItems[i], getWidth() - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
