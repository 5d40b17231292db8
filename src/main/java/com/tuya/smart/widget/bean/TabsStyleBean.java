package com.tuya.smart.widget.bean;

import com.tuya.smart.widget.TYTabsConfig;

/**
 * The style of a tab strip (TYTabsConfig, TYTabsVerticalConfig): sizes in px, colours as ints,
 * text styles as Typeface styles.
 */
public class TabsStyleBean {

    public float selectTextSize;
    public int selectTextColor;
    public int selectTextStyle;
    public int selectBackgroundColor;
    public float ptSelectIconFontSize;

    public float unSelectTextSize;
    public int unSelectTextColor;
    public int unSelectTextStyle;
    public int unSelectBackgroundColor;
    public float unSelectIconFontSize;

    public int indicatorToEnd;
    public int tabToTab;
    public int indicatorLineWidth;
    public int indicatorLineHeight;
    public int indicatorLineRadius;
    public int indicatorLineColor;
    public boolean hasIndicator = true;
    public boolean isIconColorFilter;
    public TYTabsConfig.LineScrollType indicatorLineScrollMode = TYTabsConfig.LineScrollType.fixed;
}
