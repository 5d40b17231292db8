package com.tuya.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.baseuicomponents.R;
import com.tuya.smart.widget.bean.TabsStyleBean;
import com.tuya.smart.widget.view.PagerTabView;
import com.tuya.smart.widget.view.ScrollableLine;

/**
 * Holds the style of a horizontal tab strip (TYTabs) and computes where its indicator line sits:
 * indicatorLineWidth is the line's length (fixed mode), indicatorLineHeight its thickness.
 */
public class TYTabsConfig {

    /** fixed: the line has indicatorLineWidth; auto: the line spans its tab less tabToTab on each side. */
    public enum LineScrollType {
        fixed, auto
    }

    /** The line stretches to the next tab, then its start follows. */
    public static final int INDICATOR_SCROLL_MODE_DYNAMIC = 0;
    /** The line slides to the next tab. */
    public static final int INDICATOR_SCROLL_MODE_TRANSFORM = 1;
    /** The line stays under the selected tab while the pages scroll. */
    public static final int INDICATOR_SCROLL_MODE_STATIC = 2;

    private final TabsStyleBean styleBean = new TabsStyleBean();
    private Context mContext;

    public ScrollableLine addScrollableLine() {
        ScrollableLine scrollableLine = new ScrollableLine(mContext);
        scrollableLine.setIndicatorStyle(styleBean.indicatorLineHeight, styleBean.indicatorLineRadius);
        return scrollableLine;
    }

    public TabsStyleBean getBean() {
        return styleBean;
    }

    public void onDestroy() {
        mContext = null;
    }

    public void setTabViewLayoutParams(PagerTabView pagerTab) {
        pagerTab.setPadding(styleBean.tabToTab, 0, styleBean.tabToTab, 0);
    }

    /**
     * Reads the PagerTab attributes; every style field gets a default when the attribute is absent.
     */
    public void setTypedArray(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerTab);

        styleBean.selectTextSize = a.getDimension(R.styleable.PagerTab_ptSelectTextSize, TYThemeUtil.dp2px(context, 16));
        styleBean.selectTextColor = a.getColor(R.styleable.PagerTab_ptSelectTextColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_selected_text_color));
        styleBean.selectTextStyle = a.getInt(R.styleable.PagerTab_ptSelectTextStyle, 1);
        styleBean.selectBackgroundColor = a.getColor(R.styleable.PagerTab_ptSelectBackgroundColor, 0);
        styleBean.ptSelectIconFontSize = a.getDimension(R.styleable.PagerTab_ptSelectIconFontSize, TYThemeUtil.dp2px(context, 16));

        styleBean.unSelectTextSize = a.getDimension(R.styleable.PagerTab_ptUnSelectTextSize, TYThemeUtil.dp2px(context, 14));
        styleBean.unSelectTextColor = a.getColor(R.styleable.PagerTab_ptUnSelectTextColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_unselected_text_color));
        styleBean.unSelectTextStyle = a.getInt(R.styleable.PagerTab_ptUnSelectTextStyle, 0);
        styleBean.unSelectBackgroundColor = a.getColor(R.styleable.PagerTab_ptUnSelectBackgroundColor, 0);
        styleBean.unSelectIconFontSize = a.getDimension(R.styleable.PagerTab_ptUnSelectIconFontSize, TYThemeUtil.dp2px(context, 14));

        styleBean.indicatorToEnd = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorToEnd, 0);
        styleBean.tabToTab = (int) a.getDimension(R.styleable.PagerTab_ptTabToTab, TYThemeUtil.dp2px(context, 12));
        styleBean.indicatorLineWidth = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineWidth, TYThemeUtil.dp2px(context, 16));
        styleBean.indicatorLineHeight = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineHeight, TYThemeUtil.dp2px(context, 3));
        styleBean.indicatorLineRadius = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineRadius, TYThemeUtil.dp2px(context, 2));
        styleBean.indicatorLineColor = a.getColor(R.styleable.PagerTab_ptIndicatorLineColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_indicator_color));
        styleBean.hasIndicator = a.getBoolean(R.styleable.PagerTab_ptHasIndicator, true);
        a.recycle();
    }

    public void setHasIndicator(boolean hasIndicator) {
        styleBean.hasIndicator = hasIndicator;
    }

    /**
     * Adds the line along the bottom of the strip (after the strip is measured), or removes it when
     * the strip has no indicator.
     */
    public void showIndicator(RelativeLayout relativeLayout, ScrollableLine scrollableLine) {
        if (relativeLayout.indexOfChild(scrollableLine) > -1) {
            relativeLayout.removeView(scrollableLine);
        }
        if (styleBean.hasIndicator) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    styleBean.indicatorLineHeight + styleBean.indicatorToEnd);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(scrollableLine, layoutParams);
        }
    }

    /**
     * Places the line for the pages scrolled from position towards the next by positionOffset (0..1).
     */
    public void scrollIndicator(int mode, int position, float positionOffset, LinearLayout tabsContainer, ScrollableLine scrollableLine) {
        if (tabsContainer == null || tabsContainer.getChildCount() <= position) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        View next = tabsContainer.getChildAt(position + 1);
        if (next == null || mode == INDICATOR_SCROLL_MODE_STATIC) {
            next = child;
        }
        float childStart = lineStart(child);
        float childEnd = childStart + lineLength(child);
        float nextStart = lineStart(next);
        float nextEnd = nextStart + lineLength(next);
        float start;
        float end;
        if (mode == INDICATOR_SCROLL_MODE_TRANSFORM) {
            start = childStart + (nextStart - childStart) * positionOffset;
            end = childEnd + (nextEnd - childEnd) * positionOffset;
        } else if (positionOffset <= 0.5f) {
            // the first half stretches the end to the next tab, the second half brings the start after it
            start = childStart;
            end = childEnd + (nextEnd - childEnd) * positionOffset * 2;
        } else {
            start = childStart + (nextStart - childStart) * (positionOffset - 0.5f) * 2;
            end = nextEnd;
        }
        scrollableLine.updateScrollLineWidth(start, end, styleBean.indicatorLineColor);
    }

    private float lineLength(View tab) {
        return styleBean.indicatorLineScrollMode == LineScrollType.auto ? tab.getWidth() - styleBean.tabToTab * 2 : styleBean.indicatorLineWidth;
    }

    private float lineStart(View tab) {
        return tab.getLeft() + (tab.getWidth() - lineLength(tab)) / 2;
    }

    /**
     * Restyles every tab so that only the tab at position looks selected.
     */
    public void updateTitleStyle(int position, LinearLayout tabsContainer) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (!(child instanceof PagerTabView)) {
                continue;
            }
            if (position == i) {
                ((PagerTabView) child).updateStyle(styleBean.selectTextSize, styleBean.selectTextColor, styleBean.selectTextStyle,
                        styleBean.ptSelectIconFontSize, styleBean.isIconColorFilter, styleBean.selectBackgroundColor);
            } else {
                ((PagerTabView) child).updateStyle(styleBean.unSelectTextSize, styleBean.unSelectTextColor, styleBean.unSelectTextStyle,
                        styleBean.unSelectIconFontSize, styleBean.isIconColorFilter, styleBean.unSelectBackgroundColor);
            }
        }
    }
}
