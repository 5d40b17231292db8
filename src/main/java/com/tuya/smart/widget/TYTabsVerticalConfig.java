/*
 * Holds the styling of a vertical tab strip in one shared TabsStyleBean and applies it to tab
 * views and to a ScrollableVerticalLine indicator. setTypedArray fills the bean from XML
 * attributes and stores the Context. setTheme can then override fields from a theme config, and
 * the setters change single fields. Tab views and the indicator read the bean when they are
 * styled: selected or unselected styling per tab, the indicator attached along the container's end
 * edge, and its position recomputed from the pager's position and offset while scrolling.
 * addScrollableLine and setTheme read the Context that setTypedArray stores, and onDestroy clears
 * it.
 */
package com.tuya.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.baseuicomponents.R;
import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.utils.TYFontUtils;
import com.tuya.smart.widget.bean.TabsDataBean;
import com.tuya.smart.widget.bean.TabsStyleBean;
import com.tuya.smart.widget.view.PagerTabVerticalView;
import com.tuya.smart.widget.view.ScrollableVerticalLine;

public class TYTabsVerticalConfig {

    public static final int INDICATOR_SCROLL_MODE_DYNAMIC = 0;
    public static final int INDICATOR_SCROLL_MODE_TRANSFORM = 1;

    /**
     * One bean instance serves every method; getBean hands out this live object, so outside edits
     * change later styling too.
     */
    private final TabsStyleBean styleBean = new TabsStyleBean();
    private Context mContext;

    /**
     * Sizes the new line's width and corner radius from the bean, so call it after setTypedArray
     * or setTheme have filled those values.
     */
    public ScrollableVerticalLine addScrollableLine() {
        ScrollableVerticalLine scrollableLine = new ScrollableVerticalLine(mContext);
        scrollableLine.setIndicatorStyle(styleBean.indicatorLineWidth, styleBean.indicatorLineRadius);
        return scrollableLine;
    }

    /**
     * 动态滚动指示器动画效果（滚动指示器）
     */
    public void dynamicScrollIndicator(int position, float positionOffset, LinearLayout mSyncContainer, ScrollableVerticalLine scrollableLine) {
        // Nothing is drawn when there is no container or position is past its last child; for the
        // last tab getChildAt(position + 1) returns null, so nextWidth stays 0.
        if (mSyncContainer == null || mSyncContainer.getChildCount() <= position) {
            return;
        }

        View child = mSyncContainer.getChildAt(position);
        // Because the strip is vertical, the "width" variables hold tab heights and l/r hold top
        // and bottom coordinates.
        int l = child.getTop();
        float selfWidth = child.getHeight();

        float nextWidth = 0;
        View nextChild = mSyncContainer.getChildAt(position + 1);
        if (nextChild != null) {
            nextWidth = nextChild.getHeight();
        }


        float l1, r1, l2, r2;
        // In auto mode the line spans the tab minus its top and bottom tabToTab padding; otherwise
        // it has the fixed indicatorLineHeight.
        float lineShortWith = styleBean.indicatorLineHeight;

        // 前半段偏移量只拉伸下端到下一个tab，后半段偏移量再移动上端
        if (positionOffset <= 0.5) {
            lineShortWith = styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto ? ((int)selfWidth - styleBean.tabToTab * 2) : styleBean.indicatorLineHeight;
            l1 = l + (selfWidth - lineShortWith) / 2;
            // Example, fixed height 20, tabs 100 tall starting at 0: at offset 0 the line is
            // 40..60; at offset 0.5 r1 = 60 + 1 * (100 - 40 + 40) = 160, so the bottom has reached
            // the next tab's centered slot while the top stays at 40.
            r1 = child.getBottom() - (selfWidth - lineShortWith) / 2 + (positionOffset) * 2 * (nextWidth - (nextWidth - lineShortWith) / 2 + (selfWidth - lineShortWith) / 2);
            l2 = l + (selfWidth - lineShortWith) / 2;
            r2 = r1;
        } else {
            lineShortWith = styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto ? ((int)nextWidth - styleBean.tabToTab * 2) : styleBean.indicatorLineHeight;
            // Continuing the example at offset 1: l1 = 40 + 1 * 100 = 140 and r1 = 100 + 100 - 40
            // = 160, so the line has shrunk back to 20 inside the next tab.
            l1 = l + (selfWidth - lineShortWith) / 2 + (positionOffset - 0.5f) * 2 * (selfWidth - (selfWidth - lineShortWith) / 2 + (nextWidth - lineShortWith) / 2);
            r1 = nextWidth + child.getBottom() - (nextWidth - lineShortWith) / 2;
            l2 = l1;
            r2 = r1;
        }

        scrollableLine.updateScrollLineWidth(l2, r2, styleBean.indicatorLineColor);
    }

    public TabsStyleBean getBean() {
        return styleBean;
    }

    public void onDestroy() {
        mContext = null;
    }

    public void setHasIndicator(boolean hasIndicator) {
        styleBean.hasIndicator = hasIndicator;
    }

    public void setIconColorFilter(boolean iconColorFilter) {
        styleBean.isIconColorFilter = iconColorFilter;
    }

    /**
     * Setters only write the bean; tab views pick up the change the next time setTabStyle or
     * updateTitleStyle runs.
     */
    public void setIndicatorLineColor(int indicatorLineColor) {
        styleBean.indicatorLineColor = indicatorLineColor;
    }


    public void setSelectBackgroundColor(int selectBackgroundColor) {
        styleBean.selectBackgroundColor = selectBackgroundColor;
    }



    public void setSelectTextColor(int selectTextColor) {
        styleBean.selectTextColor = selectTextColor;
    }

    public void setTabStyle(PagerTabVerticalView pagerTab, int position) {
        // Only the tab at index 0 gets the selected style here, so a newly built strip starts with
        // its first tab selected.
        if (position == 0) {
            pagerTab.updateStyle(styleBean.selectTextSize,
                    styleBean.selectTextColor,
                    styleBean.selectTextStyle,
                    styleBean.ptSelectIconFontSize,
                    styleBean.isIconColorFilter,
                    styleBean.selectBackgroundColor);
        } else {
            pagerTab.updateStyle(styleBean.unSelectTextSize,
                    styleBean.unSelectTextColor,
                    styleBean.unSelectTextStyle,
                    styleBean.unSelectIconFontSize,
                    styleBean.isIconColorFilter,
                    styleBean.unSelectBackgroundColor);
        }
    }

    public void setTabViewLayoutParams(PagerTabVerticalView pagerTab) {
        // This padding is the tabToTab that auto-mode indicator lengths subtract twice.
        pagerTab.setPadding(0, styleBean.tabToTab, 0, styleBean.tabToTab);
    }

    public void setTheme(String themeID) {
        // A null theme ID or a missing config leaves the XML-derived values untouched.
        if (themeID != null) {
            try {
                TabsDataBean tabsDataBean = (TabsDataBean) UiConfigLoader.getConfig(themeID, TabsDataBean.class);
                if (tabsDataBean == null) {
                    return;
                }
                // Each field is overwritten only when the theme gives a non-zero or non-empty
                // value, so unset theme keys keep earlier values.
                if (tabsDataBean.getSelectColor() != 0) {
                    styleBean.selectTextColor = tabsDataBean.getSelectColor();
                }
                if (tabsDataBean.getColor() != 0) {
                    styleBean.unSelectTextColor = tabsDataBean.getColor();
                }
                if (!TextUtils.isEmpty(tabsDataBean.getSelectFont())) {
                    // getFont yields size at index 0 and style at index 1; the size is applied in
                    // px only when positive, but the style is always taken.
                    int[] selectFont = TYFontUtils.getFont(tabsDataBean.getSelectFont());
                    if (selectFont[0] > 0) {
                        styleBean.selectTextSize = TYThemeUtil.dp2px(mContext, selectFont[0]);
                    }
                    styleBean.selectTextStyle = selectFont[1];
                }
                if (!TextUtils.isEmpty(tabsDataBean.getFont())) {
                    int[] font = TYFontUtils.getFont(tabsDataBean.getFont());
                    if (font[0] > 0) {
                        styleBean.unSelectTextSize = TYThemeUtil.dp2px(mContext, font[0]);
                    }
                    styleBean.unSelectTextStyle = font[1];
                }
                if (tabsDataBean.getSlipperColor() != 0) {
                    styleBean.indicatorLineColor = tabsDataBean.getSlipperColor();
                }
                if (tabsDataBean.getSlipperWidth(mContext) > 0) {
                    styleBean.indicatorLineWidth = tabsDataBean.getSlipperWidth(mContext);
                }
                if (tabsDataBean.getSlipperHeight(mContext) > 0) {
                    styleBean.indicatorLineHeight = tabsDataBean.getSlipperHeight(mContext);
                    // The radius is set to half the height, so the indicator ends are fully
                    // rounded.
                    styleBean.indicatorLineRadius = tabsDataBean.getSlipperHeight(mContext) / 2;
                }
                if (tabsDataBean.getSelectBackgroundColor() != 0) {
                    styleBean.selectBackgroundColor = tabsDataBean.getSelectBackgroundColor();
                }
                if (tabsDataBean.getBackgroundColor() != 0) {
                    styleBean.unSelectBackgroundColor = tabsDataBean.getBackgroundColor();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Defaults apply for attributes absent from the XML: 14dp text and icon sizes, 12dp tab
     * spacing, and a 3dp wide, 20dp tall indicator with 3dp radius, shown by default. Dimensions
     * for spacing and the line are truncated to int.
     */
    public void setTypedArray(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerTab);

        styleBean.selectTextSize = a.getDimension(R.styleable.PagerTab_ptSelectTextSize, TYThemeUtil.dp2px(context, 14));
        styleBean.selectTextColor = a.getColor(R.styleable.PagerTab_ptSelectTextColor,  ContextCompat.getColor(context,R.color.ty_base_ui_themed_tab_selected_text_color));
        styleBean.selectTextStyle = a.getInt(R.styleable.PagerTab_ptSelectTextStyle, 1);
        styleBean.selectBackgroundColor = a.getColor(R.styleable.PagerTab_ptSelectBackgroundColor, ContextCompat.getColor(context,R.color.ty_theme_color_b1));
        styleBean.ptSelectIconFontSize = a.getDimension(R.styleable.PagerTab_ptSelectIconFontSize, TYThemeUtil.dp2px(context, 14));

        styleBean.unSelectTextSize = a.getDimension(R.styleable.PagerTab_ptUnSelectTextSize, TYThemeUtil.dp2px(context, 14));
        styleBean.unSelectTextColor = a.getColor(R.styleable.PagerTab_ptUnSelectTextColor,  ContextCompat.getColor(context,R.color.ty_base_ui_themed_tab_unselected_text_color));
        styleBean.unSelectTextStyle = a.getInt(R.styleable.PagerTab_ptUnSelectTextStyle, 0);
        styleBean.unSelectBackgroundColor = a.getColor(R.styleable.PagerTab_ptUnSelectBackgroundColor,ContextCompat.getColor(context,R.color.ty_theme_color_b1));
        styleBean.unSelectIconFontSize = a.getDimension(R.styleable.PagerTab_ptUnSelectIconFontSize, TYThemeUtil.dp2px(context, 14));

        styleBean.indicatorToEnd = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorToEnd, 0);
        styleBean.tabToTab = (int) a.getDimension(R.styleable.PagerTab_ptTabToTab, TYThemeUtil.dp2px(context, 12));
        // pointer 线的样式
        styleBean.indicatorLineWidth = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineWidth, TYThemeUtil.dp2px(mContext, 3));
        styleBean.indicatorLineHeight = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineHeight, TYThemeUtil.dp2px(mContext, 20));
        styleBean.indicatorLineRadius = (int) a.getDimension(R.styleable.PagerTab_ptIndicatorLineRadius, TYThemeUtil.dp2px(mContext, 3));
        styleBean.indicatorLineColor = a.getColor(R.styleable.PagerTab_ptIndicatorLineColor, ContextCompat.getColor(context,R.color.ty_base_ui_themed_tab_indicator_color));
        styleBean.hasIndicator = a.getBoolean(R.styleable.PagerTab_ptHasIndicator, true);

        // Recycling must come after the last read, because the TypedArray cannot be used
        // afterwards.
        a.recycle();
    }

    public void setUnSelectBackgroundColor(int unSelectBackgroundColor) {
        styleBean.unSelectBackgroundColor = unSelectBackgroundColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        styleBean.unSelectTextColor = unSelectTextColor;
    }

    public void showIndicator(RelativeLayout relativeLayout, ScrollableVerticalLine scrollableLine, int position) {
        if (styleBean.hasIndicator) {
            // The line is removed first so that a hidden or re-added indicator never stays
            // attached with stale layout params.
            if (relativeLayout.indexOfChild(scrollableLine) > -1) {
                relativeLayout.removeView(scrollableLine);
            }
            // Posting defers the add until after layout, when getMeasuredHeight gives the
            // container's real height for the line.
            relativeLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The line's box is its own width plus indicatorToEnd wide and as tall as the
                    // container, so the indicator runs along the whole strip.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(styleBean.indicatorLineWidth + styleBean.indicatorToEnd, relativeLayout.getMeasuredHeight());
                    // -1 is RelativeLayout.TRUE, pinning the line to the parent's end edge.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END,-1);
                    // The check is repeated because another posted run may have added the line
                    // meanwhile, and addView on a view that already has a parent throws.
                    if (relativeLayout.indexOfChild(scrollableLine) > -1) {
                        relativeLayout.removeView(scrollableLine);
                    }
                    relativeLayout.addView(scrollableLine, layoutParams);
                }
            });
        } else {
            if (relativeLayout.indexOfChild(scrollableLine) > -1) {
                relativeLayout.removeView(scrollableLine);
            }
        }
    }

    /**
     * 变换滚动指示器动画效果（滚动指示器）
     */
    public void transformScrollIndicator(int position, float positionOffset, LinearLayout mSyncContainer, ScrollableVerticalLine scrollableLine) {
        float lineShortWith = styleBean.indicatorLineHeight;
        if (mSyncContainer == null || mSyncContainer.getChildCount() <= position) {
            return;
        }
        View child = mSyncContainer.getChildAt(position);
        int l = child.getTop();
        int selfWidth = child.getHeight();

        int nextWidth = 0;
        View nextChild = mSyncContainer.getChildAt(position + 1);
        if (nextChild != null) {
            nextWidth = nextChild.getHeight();
        }

        float l1, r1;
        // Unlike the dynamic mode, both ends move together with the offset, so the line slides
        // without stretching.
        lineShortWith = styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto ? (selfWidth - styleBean.tabToTab * 2) : styleBean.indicatorLineHeight;
        l1 = l + (selfWidth - lineShortWith) / 2 + positionOffset * (selfWidth - (selfWidth - lineShortWith) / 2 + (nextWidth - lineShortWith) / 2);
        // Example with fixed height 20 and tabs 100 tall from 0: at offset 0.5, l1 = 40 + 0.5 *
        // 100 = 90 and r1 = 60 + 50 = 110, a 20-long line halfway between the two tabs.
        r1 = child.getBottom() - (selfWidth - lineShortWith) / 2 + positionOffset * (nextWidth - (nextWidth - lineShortWith) / 2 + (selfWidth - lineShortWith) / 2);
        scrollableLine.updateScrollLineWidth(l1, r1, styleBean.indicatorLineColor);
    }

    public void updateTitleStyle(int position, LinearLayout mDynamicContainer) {
        if (mDynamicContainer == null || mDynamicContainer.getChildCount() <= position) {
            return;
        }

        // The index i counts every child, so position must be a child index even when some
        // children are not PagerTabVerticalView and are skipped.
        for (int i = 0; i < mDynamicContainer.getChildCount(); i++) {
            View child = mDynamicContainer.getChildAt(i);
            if (child instanceof PagerTabVerticalView) {
                if (position == i) {
                    ((PagerTabVerticalView) child).updateStyle(styleBean.selectTextSize,
                            styleBean.selectTextColor,
                            styleBean.selectTextStyle,
                            styleBean.ptSelectIconFontSize,
                            styleBean.isIconColorFilter,
                            styleBean.selectBackgroundColor);
                } else {
                    ((PagerTabVerticalView) child).updateStyle(styleBean.unSelectTextSize,
                            styleBean.unSelectTextColor,
                            styleBean.unSelectTextStyle,
                            styleBean.unSelectIconFontSize,
                            styleBean.isIconColorFilter,
                            styleBean.unSelectBackgroundColor);
                }
            }
        }

    }




}
