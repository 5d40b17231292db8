package com.tuya.smart.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tuya.smart.widget.api.ITYLabelConfig;
import com.tuya.smart.widget.base.TextViewProxy;

/**
 * The UI kit's button: border, corner and fill from its attributes (TYTextView styleable) or
 * from the UI config entry named by its theme id, through TextViewProxy.
 */
public class TYButton extends AppCompatButton implements ITYLabelConfig {

    private final TextViewProxy proxy;
    private float borderWidthInPx;

    public TYButton(Context context) {
        this(context, null);
    }

    public TYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        proxy = new TextViewProxy(this, attrs);
    }

    public TYButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        proxy = new TextViewProxy(this, attrs);
    }

    @Override
    public void setThemeId(String themeId) {
        proxy.setThemeId(themeId);
    }

    @Override
    public void setFillColor(int color) {
        proxy.setFillColor(color);
    }

    @Override
    public void setBorderColor(int color) {
        proxy.setBorderColor(color);
    }

    @Override
    public void setFillColor(ColorStateList colorStateList) {
        proxy.setFillColor(colorStateList);
    }

    @Override
    public void setBorderColor(ColorStateList colorStateList) {
        proxy.setBorderColor(colorStateList);
    }

    @Override
    public void setBorderWidthInPx(float borderWidth) {
        borderWidthInPx = borderWidth;
        proxy.setBorderWidthInPx(borderWidth);
    }

    public float getBorderWidthInPx() {
        return borderWidthInPx;
    }

    @Override
    public void setCornerRadiusInPx(float cornerRadius) {
        proxy.setCornerRadiusInPx(cornerRadius);
    }

    public void setCornerRadiusInPx(int cornerRadius) {
        setCornerRadiusInPx((float) cornerRadius);
    }
}
