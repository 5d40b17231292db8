package com.tuya.smart.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import com.tuya.smart.utils.TYColorUtils;
import com.tuya.smart.utils.TYDimenUtils;
import com.tuya.smart.utils.TYFontUtils;

/**
 * One entry of the global UI config (UiConfigLoader), read by fastjson: colours as "#RRGGBB",
 * sizes in dp ("@Corner(...)" for theme corners), a font such as "16 bold", padding as
 * "top right bottom left" in dp, textAlign left, center or right, textOverflow 0 (ellipsis) or
 * 1 (marquee).
 */
public class UIBaseBean {

    public String color;
    public String backgroundColor;
    public String borderColor;
    public String borderWidth;
    public String cornerRadius;
    public String font;
    public String lineSpace;
    public String padding;
    public String textAlign;
    public int textOverflow = -1;
    public int numberOfLines;

    private static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static float dp(String value) {
        return TextUtils.isEmpty(value) ? 0 : TYDimenUtils.getCorner(value.trim());
    }

    public float getBorderWidth(Context context) {
        return px(context, dp(borderWidth));
    }

    public float getCornerRadius(Context context, float defValue) {
        return TextUtils.isEmpty(cornerRadius) ? defValue : px(context, dp(cornerRadius));
    }

    public int getBorderBGColor() {
        return TYColorUtils.getColor(borderColor);
    }

    public int getBackgroundColor() {
        return TYColorUtils.getColor(backgroundColor);
    }

    public int getColor() {
        return TYColorUtils.getColor(color);
    }

    public boolean hasPaddingConfig() {
        return !TextUtils.isEmpty(padding);
    }

    private int padding(Context context, int index) {
        if (!hasPaddingConfig()) {
            return 0;
        }
        String[] parts = padding.trim().split("\\s+");
        return px(context, dp(parts[Math.min(index, parts.length - 1)]));
    }

    public int getTopPadding(Context context) {
        return padding(context, 0);
    }

    public int getRightPadding(Context context) {
        return padding(context, 1);
    }

    public int getBottomPadding(Context context) {
        return padding(context, 2);
    }

    public int getLeftPadding(Context context) {
        return padding(context, 3);
    }

    /** The font's size in dp, 0 when none is given. */
    public float getTextSize(Context context) {
        return TYFontUtils.getFont(font)[0];
    }

    public Typeface getTypeface() {
        return Typeface.defaultFromStyle(TYFontUtils.getFont(font)[1]);
    }

    public int getLineSpace(Context context) {
        return px(context, dp(lineSpace));
    }

    /** The horizontal alignment of textAlign over the vertical part of the given gravity. */
    public int gravity(int gravity) {
        int horizontal;
        if ("left".equals(textAlign)) {
            horizontal = Gravity.START;
        } else if ("center".equals(textAlign)) {
            horizontal = Gravity.CENTER_HORIZONTAL;
        } else if ("right".equals(textAlign)) {
            horizontal = Gravity.END;
        } else {
            return gravity;
        }
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) | horizontal;
    }

    public int getTextOverflow() {
        return textOverflow;
    }

    public int getNumberOfLines() {
        return numberOfLines;
    }
}
