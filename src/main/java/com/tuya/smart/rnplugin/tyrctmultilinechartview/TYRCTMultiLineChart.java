/*
 * A LinearLayout that inflates a layout holding a horizontally scrolling MultiLineChart and a
 * separate YAxisView, then forwards each chart property to one or both of them. Properties that
 * shape both the plot and the fixed Y axis, such as axis colour, height, titles and font sizes, go
 * to both views so the two stay aligned. The index and the per-column width are also kept locally.
 * Whenever either one changes, the scroll view is moved by (index − 1) column widths.
 */
package com.tuya.smart.rnplugin.tyrctmultilinechartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuya.smart.uispecs.component.multiLineChart.MultiLineChart;
import com.tuya.smart.uispecs.component.multiLineChart.YAxisView;
import com.tuya.smart.utils.DensityUtil;

import java.util.Map;

@SuppressLint("NewApi")
public class TYRCTMultiLineChart extends LinearLayout {

    private MultiLineChart mChart;
    private HorizontalScrollView mScrollView;
    private YAxisView mYAxisView;
    /**
     * Width of one X column in dp, converted to pixels only when scrolling.
     */
    private float mXAxisPerWidth;
    /**
     * Target column index. Zero or less means no automatic scroll.
     */
    private int mIndex;

    public TYRCTMultiLineChart(Context context) {
        super(context);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the view is inflated without a parent, the XML root's layout attributes are not
        // applied. addView then attaches it with default LinearLayout params.
        View rootView = inflater.inflate(R.layout.multi_linechat, null, false);
        mScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView);
        mChart = (MultiLineChart) rootView.findViewById(R.id.lineChart);
        mYAxisView = (YAxisView) rootView.findViewById(R.id.yAxisView);
        addView(rootView);
    }

    /**
     * Nothing happens until both the index and the column width are positive, so whichever setter
     * arrives last triggers the scroll. Example: a width of 40 dp and index 3 scroll by 40 × 2 =
     * 80 dp, which DensityUtil converts to pixels. Posting runs the scroll on a later turn of the
     * UI thread.
     */
    private void scrollTo() {
        if (mIndex > 0 && mXAxisPerWidth > 0) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    float scrollTo = mXAxisPerWidth * (mIndex - 1);
                    mScrollView.scrollTo(DensityUtil.dip2px(getContext(), scrollTo), 0);
                }
            });
        }
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on an unknown string. The same holds for every colour setter here.
     */
    public void setAxisLineColor(String color) {
        mChart.setAxisLineColor(Color.parseColor(color));
        mYAxisView.setAxisLineColor(Color.parseColor(color));
    }

    public void setGridColor(String color) {
        mChart.setGridColor(Color.parseColor(color));
    }

    public void setIndex(int index) {
        mIndex = index;
        scrollTo();
    }

    public void setIsShowGrid(boolean isShowGrid) {
        mChart.setIsShowGrid(isShowGrid);
    }

    public void setIsShowTips(boolean isShowTips) {
        mChart.setIsShowTips(isShowTips);
    }

    public void setPointsColorMap(Map<String, String> pointsColorMap) {
        mChart.setPointsColorMap(pointsColorMap);
    }

    public void setPointsMap(Map<String, String[]> pointsMap) {
        mChart.setPointsMap(pointsMap);
    }

    public void setXAxisInterval(int xAxisInterval) {
        mChart.setXAxisInterval(xAxisInterval);
    }

    public void setXAxisPerWidth(float xAxisPerWidth) {
        mChart.setXAxisPerWidth(xAxisPerWidth);
        mXAxisPerWidth = xAxisPerWidth;
        scrollTo();
    }

    public void setXAxisTitleArray(String[] xAxisTitleArray) {
        mChart.setXItem(xAxisTitleArray);
        mYAxisView.setXItem(xAxisTitleArray);
    }

    public void setXAxisWidth(float xAxisWidth) {
        mChart.setWidth(xAxisWidth);
    }

    public void setXTextColor(String color) {
        mChart.setXAxisTextColor(Color.parseColor(color));
    }

    public void setXTextFontSize(float fontSize) {
        mChart.setXAxisFontSize(fontSize);
        mYAxisView.setXAxisFontSize(fontSize);
    }

    public void setYAxisHeight(float height) {
        mChart.setHeight(height);
        mYAxisView.setHeight(height);
    }

    /**
     * requestLayout makes both views measure again with the new titles. Other setters in this
     * class do not request it.
     */
    public void setYAxisTitleArray(String[] yAxisTitleArray) {
        mChart.setYItem(yAxisTitleArray);
        mChart.requestLayout();
        mYAxisView.setYItem(yAxisTitleArray);
        mYAxisView.requestLayout();
    }

    public void setYAxisUnit(String yAxisUnit) {
        mChart.setYAxisUnit(yAxisUnit);
    }

    public void setYTextColor(String color) {
        mChart.setYAxisTextColor(Color.parseColor(color));
        mYAxisView.setYAxisTextColor(Color.parseColor(color));
    }

    public void setYTextFontSize(float fontSize) {
        mChart.setYAxisFontSize(fontSize);
        mYAxisView.setYAxisFontSize(fontSize);
    }
}
