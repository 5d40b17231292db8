package com.tuya.smart.widget.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.bean.UIBaseBean;
import com.tuya.smart.utils.TYColorUtils;
import com.tuya.smart.utils.TYDimenUtils;

/**
 * The UI config entry of a tab strip (UiConfigLoader): the unselected tab takes color, font and
 * backgroundColor, the selected one the select* keys; the slipper is the indicator line (sizes in dp).
 */
public class TabsDataBean extends UIBaseBean {

    public String selectColor;
    public String selectFont;
    public String selectBackgroundColor;
    public String slipperColor;
    public String slipperWidth;
    public String slipperHeight;

    public int getSelectColor() {
        return TYColorUtils.getColor(selectColor);
    }

    public String getFont() {
        return font;
    }

    public String getSelectFont() {
        return selectFont;
    }

    public int getSelectBackgroundColor() {
        return TYColorUtils.getColor(selectBackgroundColor);
    }

    public int getSlipperColor() {
        return TYColorUtils.getColor(slipperColor);
    }

    public int getSlipperWidth(Context context) {
        return px(context, slipperWidth);
    }

    public int getSlipperHeight(Context context) {
        return px(context, slipperHeight);
    }

    private static int px(Context context, String dp) {
        return TextUtils.isEmpty(dp) ? 0 : TYThemeUtil.dp2px(context, TYDimenUtils.getCorner(dp.trim()));
    }
}
