/*
 * Wraps a SimpleLineChart and a YAxisView from an inflated layout inside a LinearLayout and
 * forwards point, colour, font and axis settings to them. The chart's own Y axis is hidden, and
 * the separate YAxisView draws the Y labels. Setters can arrive in any order, so the view keeps
 * the target index, per-item X width and item count, and re-runs sizing and scrolling whenever one
 * of them changes. Each of those steps waits until the values it needs are positive. Colour
 * setters parse strings with Color.parseColor, which throws on formats it does not recognise.
 */
package com.tuya.smart.rnplugin.tyrctlinechartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuya.smart.uispecs.component.simpleLineChart.SimpleLineChart;
import com.tuya.smart.uispecs.component.simpleLineChart.YAxisView;

/**
 * Silences the lint warning raised by the four-argument LinearLayout constructor, which only
 * exists from API 21.
 */
@SuppressLint("NewApi")
public class TYRCTSimpleLineChart extends LinearLayout {

    private SimpleLineChart mSimpleLineChart;
    private YAxisView mYAxisView;
    private HorizontalScrollView mScrollView;

    /**
     * All three are zero until set, and scrollTo and setWidth do nothing while a value they need
     * is still zero or negative.
     */
    private int mIndex;
    private int mXAxisWidth;
    private int mXAxisNum;

    public TYRCTSimpleLineChart(Context context) {
        super(context);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates with no parent and adds the root as the only child. Every setter dereferences the
     * three views found here, so the layout must contain these ids.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.panel_simple_linechat, null, false);
        mScrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        mSimpleLineChart = (SimpleLineChart) view.findViewById(R.id.simpleLineChart);
        mYAxisView = (YAxisView) view.findViewById(R.id.yAxisView);
        mSimpleLineChart.setYAxisIsShow(false);
        addView(view);
    }

    private void scrollTo() {
        // Index 0 is skipped as well, which leaves the scroll at its start.
        if (mIndex <=0
                || mXAxisWidth <= 0
                || mXAxisNum <= 0) {
            return;
        }
        // The scroll is posted so that it runs after layout. For example, item width 50 and index 4
        // give a scroll of 50*4 = 200, the left edge of item 4.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int width =  mXAxisWidth*mIndex;
                mScrollView.scrollTo(width, 0);
            }
        });

    }

    /**
     * Makes the chart at least one screen wide, where mWidth is screen pixels divided by density.
     * For example, 1080 px at density 3 gives 360, so 5 items of 50 (250) are widened to 360,
     * while 10 items give 500.
     */
    private void setWidth() {
        if(mXAxisWidth <= 0 || mXAxisNum <= 0) {
            return;
        }
        int mWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels / getContext().getResources().getDisplayMetrics().density);
        int itemWidth = mXAxisWidth;
        int width = itemWidth * mXAxisNum;

        mSimpleLineChart.setXAxisintervalWidth(mXAxisWidth);
        mSimpleLineChart.setWidth(Math.max(width, mWidth));
    }

    public void setIndex(int index) {
        mIndex = index;
        scrollTo();
    }

    public void setPointArray(String[] points) {
        mSimpleLineChart.setPoints(points);
    }

    public void setPointColor(String pointColor) {
        mSimpleLineChart.setPointColor(Color.parseColor(pointColor));
    }

    public void setPointTextColor(String pointTextColor) {
        mSimpleLineChart.setPointTextColor(Color.parseColor(pointTextColor));
    }

    public void setPointTextFontSize(float pointTextFontSize) {
        mSimpleLineChart.setPointFontSize(pointTextFontSize);
    }

    public void setShadowColor(String shadowColor) {
        mSimpleLineChart.setShadowColor(Color.parseColor(shadowColor));
    }

    public void setShadowColorOpacity(float shadowOpacity) {
        mSimpleLineChart.setShadowColorOpacity(shadowOpacity);
    }

    /**
     * Both size-dependent steps are re-run here because the item count is one of their inputs.
     */
    public void setXAxisTitleArray(String[] xAxisItems) {
        mSimpleLineChart.setXItem(xAxisItems);
        mXAxisNum = xAxisItems.length;
        scrollTo();
        setWidth();
    }

    /**
     * The width is truncated, so 37.8 becomes 37, and both the chart's interval and the scroll
     * offset use that truncated value.
     */
    public void setXAxisWidth(float itemWidth) {
        mXAxisWidth = (int) itemWidth;
        scrollTo();
        setWidth();
    }

    public void setXTextColor(String XTextColor) {
        mSimpleLineChart.setXAxisTextColor(Color.parseColor(XTextColor));
    }

    public void setXTextFontSize(float XTextFontSize) {
        mSimpleLineChart.setXAxisFontSize(XTextFontSize);
    }

    /**
     * Both views get the same height so the separate Y axis lines up with the plotted area.
     */
    public void setYAxisHeight(float yAxisHeightPixel) {
        mSimpleLineChart.setHeight((int) yAxisHeightPixel);
        mYAxisView.setHeight((int) yAxisHeightPixel);
    }

    /**
     * The maximum goes to both views so the Y labels match the scale the points are drawn on.
     */
    public void setYAxisMax(float maxValue) {
        mSimpleLineChart.setYAxisMax(maxValue);
        mYAxisView.setYAxisMax(maxValue);
    }

    /**
     * The division count also goes to both views, keeping the chart's grid and the separate labels
     * in step.
     */
    public void setYAxisNum(int yAxisNum) {
        mSimpleLineChart.setYAxisNum(yAxisNum);
        mYAxisView.setYAxisNum(yAxisNum);
    }

    public void setYTextColor(String YTextColor) {
        mYAxisView.setYAxisTextColor(Color.parseColor(YTextColor));
    }

    public void setYTextFontSize(float YTextFontSize) {
        mYAxisView.setYAxisFontSize(YTextFontSize);
    }

}
