package com.tuya.smart.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tuya.smart.widget.api.ITYLabelConfig;
import com.tuya.smart.widget.base.TextViewProxy;

/**
 * The UI kit's edit text: border, corner and fill from its attributes (TYTextView styleable) or
 * from the UI config entry named by its theme id, through TextViewProxy.
 */
public class TYEditText extends AppCompatEditText implements ITYLabelConfig {

    private final TextViewProxy proxy;
    private boolean singleOmit;

    public TYEditText(Context context) {
        this(context, null);
    }

    public TYEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        proxy = new TextViewProxy(this, attrs);
    }

    public TYEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        proxy.setBorderWidthInPx(borderWidth);
    }

    @Override
    public void setCornerRadiusInPx(float cornerRadius) {
        proxy.setCornerRadiusInPx(cornerRadius);
    }

    /** With single omit, the text stays on one line and is cut with "..." while the field has no focus. */
    public void setSingleOmit(boolean singleOmit) {
        this.singleOmit = singleOmit;
        setSingleOmitText(hasFocus());
    }

    public boolean isSingleOmit() {
        return singleOmit;
    }

    public void setSingleOmitText(boolean hasFocus) {
        if (!singleOmit) {
            return;
        }
        setSingleLine(true);
        setEllipsize(hasFocus ? null : TextUtils.TruncateAt.END);
    }
}
