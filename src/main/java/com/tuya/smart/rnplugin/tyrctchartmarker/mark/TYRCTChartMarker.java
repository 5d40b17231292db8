/*
 * A React view group used as an MPAndroidChart marker. refreshContent measures it at natural size
 * and lays it out at the origin. draw shifts the canvas to the highlight point plus an offset kept
 * inside the chart, renders the view there, then restores the canvas. The chart is held weakly,
 * and the base offset comes from setOffset.
 */
package com.tuya.smart.rnplugin.tyrctchartmarker.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.views.view.ReactViewGroup;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class TYRCTChartMarker extends ReactViewGroup implements IMarker {

    /**
     * A weak reference, so the marker does not keep the chart alive.
     */
    private WeakReference<Chart<?>> mWeakChart;
    private MPPointF mOffset = new MPPointF();

    public TYRCTChartMarker(Context context) {
        super(context);
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // save and restoreToCount stop the translation from affecting the rest of the chart's
        // drawing.
        int saveId = canvas.save();

        canvas.translate(posX + offset.x, posY + offset.y);

        // View.draw(Canvas) renders this view and its children at the translated origin.
        this.draw(canvas);

        canvas.restoreToCount(saveId);
    }

    public Chart<?> getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    @Override
    public MPPointF getOffset() {
        return this.mOffset;
    }

    /**
     * Returns a copy of the stored offset moved so the marker stays within the chart. For example, with
     * posX 10 and offset.x -30, offset.x becomes -10 and the left edge sits at 0. Without a chart,
     * only the left and top edges are clamped.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = new MPPointF(getOffset().x, getOffset().y);

        Chart<?> chart = getChartView();
        // With no chart set, layout is null, so the right and bottom clamps are skipped.
        ViewGroup layout = (ViewGroup) chart;

        int width = getWidth();
        int height = getHeight();

        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (layout != null && posX + width + offset.x > layout.getWidth()) {
            offset.x = layout.getWidth() - posX - width;
        }

        if (posY + offset.y < 0) {
            offset.y = -posY;
        } else if (layout != null && posY + height + offset.y > layout.getHeight()) {
            offset.y = layout.getHeight() - posY - height;
        }

        return offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the bounds passed in and uses the current ones, which refreshContent sets to
        // 0,0,w,h.
        super.onLayout(changed, getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // UNSPECIFIED lets the children choose their own size, and that size then becomes the
        // marker's bounds.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        layout(0, 0, w, h);

    }

    public void setChartView(Chart<?> chart) {
        mWeakChart = new WeakReference<Chart<?>>(chart);
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }
}
