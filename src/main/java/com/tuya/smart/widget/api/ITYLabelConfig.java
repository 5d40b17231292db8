package com.tuya.smart.widget.api;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

/**
 * Styling setters for a labelled text view; each call applies its change to the view immediately.
 */
public interface ITYLabelConfig extends ITYBaseConfig {

    /**
     * set the textView fillColor
     *
     * @param color fillColor
     */
    void setFillColor(@ColorInt int color);

    /**
     * set the textView borderColor
     *
     * @param color borderColor
     */
    void setBorderColor(@ColorInt int color);

    /**
     * set the textView fillColor
     *
     * @param colorStateList fillColor
     */
    void setFillColor(ColorStateList colorStateList);

    /**
     * set the textView borderColor
     *
     * @param colorStateList borderColor
     */
    void setBorderColor(ColorStateList colorStateList);

    /**
     * set textView border width
     *
     * @param borderWidth borderWidth in px
     */
    void setBorderWidthInPx(@Px float borderWidth);

    /**
     * set textView corner radius
     *
     * @param cornerRadius radius in px
     */
    void setCornerRadiusInPx(@Px float cornerRadius);
}
