/*
 * Wraps a horizontally scrolling curve chart and a fixed y-axis view inflated from one layout, and
 * forwards each setter to one or both of them. Y-axis height, titles, font size and unit go to
 * both views so their rows line up; x-axis and point settings go to the chart only, and band
 * colors and opacities to the y-axis view only. Item width, item count and index can arrive in any
 * order: each setter stores its value and retries the width and scroll steps, which act only once
 * every needed value is positive.
 */
package com.tuya.smart.rnplugin.tyrctcurvechartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.CurveLineChart;
import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.YAxisView;

@SuppressLint("NewApi")
public class TYRCTCurveLineChart extends LinearLayout {
//    摄氏温度
    private String[] yAXisStrC = {"42.2","40.4","38.6","36.8","35.0"};
//    华氏温度
    private String[] yAXisStrF =  {"108.2","104.9","101.6","98.3","95.0"};

    private YAxisView mYAxisView;
    private CurveLineChart mCurveLineChart;
    private HorizontalScrollView mScrollView;
    /**
     * Width in px of one x item, whole numbers only; stays 0 until setXAxisWidth is called, which
     * blocks both scroll and width.
     */
    private int mXAxisWidth;
    private int mIndex;
    /**
     * Number of x titles, taken from the last array given to setXAxisTitleArray.
     */
    private int mXAxisNum;


    public TYRCTCurveLineChart(Context context) {
        super(context);
        init();
    }

    public TYRCTCurveLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTCurveLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTCurveLineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout params of the layout's root element are dropped, so addView
        // below gives the view default params.
        final View view = mInflater.inflate(R.layout.panel_curve_linechart, null, false);
        mScrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        mCurveLineChart = (CurveLineChart) view.findViewById(R.id.curveLineChart);
        mYAxisView = (YAxisView) view.findViewById(R.id.yAxisView);
        addView(view);
    }

    /**
     * Posting defers the scroll until after pending layout, so the chart's new width is in place
     * before the scroll view tries to move.
     */
    private void scrollTo(){
        // An index of 0 or less means no scroll at all, leaving the view at its current position.
        if(mIndex > 0 && mXAxisWidth > 0 && mXAxisNum > 0){
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // The width passed in is per item, so this is the left edge of the item at the
                    // index. Example: width 100 and index 6 give 600 px.
                    int xAxisViewXScrollValue = mXAxisWidth*mIndex;
                    mScrollView.scrollTo(xAxisViewXScrollValue, 0);
                }
            });
        }
    }

    private void setWidth(){
        if(mXAxisWidth > 0 && mXAxisNum > 0){
            // Total chart width is per-item width times item count; for example, 100 px and 24
            // titles give 2400 px.
            mCurveLineChart.setWidth(mXAxisWidth * mXAxisNum);
        }
    }

    public void setYAxisHeight(float heightDp) {
        // The fraction is cut off, so 12.9 becomes 12.
        int height = (int) heightDp;
        mCurveLineChart.setHeight(height);
        mYAxisView.setHeight(height);
    }

    public void setYAxisTitleArray(String[] array) {
        mCurveLineChart.setYItem(array);
        mYAxisView.setYItem(array);
    }

    public void setYTextFontSize(float fontSizeDp) {
        mCurveLineChart.setYAxisFontSize(fontSizeDp);
        mYAxisView.setYAxisFontSize(fontSizeDp);
    }

    public void setYTextColor(String color) {
        mYAxisView.setYAxisTextColor(Color.parseColor(color));
    }

    public void setXAxisTitleArray(String[] array) {
        mCurveLineChart.setXItem(array);
        // A null array throws here, after the chart has already been given it.
        mXAxisNum = array.length;
        // The scroll is only posted, so it still runs after setWidth below has resized the chart.
        scrollTo();
        setWidth();
    }

    public void setmXAxisIntervalNum(int num) {
        mCurveLineChart.setxIntervalNum(num);
    }

    public void setXTextColor(String color) {
        mCurveLineChart.setXAxisTextColor(Color.parseColor(color));
    }

    public void setXTextFontSize(float fontSizeDp) {
        mCurveLineChart.setXAxisFontSize(fontSizeDp);
    }

    public void setLowFeverTempAreaColor(String color) {
        mYAxisView.setLowFeverTempAreaColor(Color.parseColor(color));
    }

    public void setLowFeverColorOpacity(float opacity) {
        mYAxisView.setLowFeverColorOpacity(opacity);
    }

    public void setNormalTempAreaColor(String color) {
        mYAxisView.setNormalTempAreaColor(Color.parseColor(color));
    }

    public void setNormalTempColorOpacity(float opacity) {
        mYAxisView.setNormalTempColorOpacity(opacity);
    }

    public void setHighFeverTempAreaColor(String color) {
        mYAxisView.setHighFeverTempAreaColor(Color.parseColor(color));
    }

    public void setHighFeverColorOpacity(float opacity) {
        mYAxisView.setHighFeverColorOpacity(opacity);
    }

    public void setIsCentigrade(boolean sensor) {
        mCurveLineChart.setIsentigrade(sensor);
        mYAxisView.setIsentigrade(sensor);
        // The built-in labels replace any titles set earlier; call setYAxisTitleArray afterwards
        // to use custom ones.
        if (sensor) {
            setYAxisTitleArray(yAXisStrC);
        }else {
            setYAxisTitleArray(yAXisStrF);
        }
    }

    public void setPointColor(String color) {
        mCurveLineChart.setPointColor(Color.parseColor(color));
    }

    public void setPointTextFontSize(float fontSizeDp) {
        mCurveLineChart.setPointFontSize(fontSizeDp);
    }

    /**
     *@param xAxisWidth 每个x轴item占用的宽度
     */
    public void setXAxisWidth(float xAxisWidth) {
        // The fraction is dropped, so 80.7 becomes 80 px per item.
        int width = (int) xAxisWidth;
        mXAxisWidth = width;
        scrollTo();
        setWidth();
    }

    public void setIndex(int xIndex) {
        int index = xIndex;
        // Only stored and used for scrolling; it is not checked against the number of x titles.
        mIndex = index;
        scrollTo();
    }

    public void setmPointOtherTextColor(String color) {
        mCurveLineChart.setmPointOtherTextColor(Color.parseColor(color));
    }

    public void setmPointLowFeverTextColor(String color) {
        mCurveLineChart.setmPointLowFeverTextColor(Color.parseColor(color));
    }

    public void setmPointHighFeverTextColor(String color) {
        mCurveLineChart.setmPointHighFeverTextColor(Color.parseColor(color));
    }

    public void setmPointNormalTextColor(String color) {
        mCurveLineChart.setmPointNormalTextColor(Color.parseColor(color));
    }

    public void setPointArray(String[] array) {
        mCurveLineChart.setPoints(array);
    }

}
