/*
 * Styles a wrapped TextView from XML attributes and from theme configs that UiConfigLoader loads
 * for a theme id. The constructor only reads the corner radius, border width, border colour and
 * background tint. setThemeId runs configUi, which computes border width, corner radius and colour
 * state lists from the enabled and disabled beans, falling back to the stored values. It then
 * installs a shaped background and applies padding, text colour, size, typeface, line spacing,
 * gravity, ellipsizing and max lines. The setters change one stored value and rebuild only the
 * background, and the steps share these fields, so each one reads what earlier steps stored.
 */
package com.tuya.smart.widget.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.tuya.smart.baseuicomponents.R;
import com.tuya.smart.bean.UIBaseBean;
import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.widget.TYButton;
import com.tuya.smart.widget.api.ITYLabelConfig;
import com.tuya.smart.widget.bean.TYTextViewBean;
import com.tuya.smart.widget.utils.StateListCreator;

public class TextViewProxy implements ITYLabelConfig {

    /**
     * Marks a radius as unset, which makes configBorderValueByTheme fall back to the button
     * half-height radius.
     */
    private static final int DEFAULT_NONE_CORNER = -1;
    @Px
    private float cornerRadiusByAttr = DEFAULT_NONE_CORNER;
    private final TextView realTv;
    private final Context context;
    @Nullable
    private TYTextViewBean uiConfigBean;
    @Nullable
    private TYTextViewBean disableUiConfigBean;
    @Nullable
    private String themeId;
    @Px
    private float borderWidth;
    /**
     * Effective radius used by configBackground; it stays 0 until configBorderValueByTheme or
     * setCornerRadiusInPx assigns it, so an attribute radius has no effect before a theme id is
     * set.
     */
    @Px
    private float cornerRadius;
    @Nullable
    private ColorStateList backgroudColorStateList;
    @Nullable
    private ColorStateList borderColorStateList;

    public TextViewProxy(TextView textView, AttributeSet attrs) {
        this.realTv = textView;
        this.context = textView.getContext();
        // Only stores values; nothing is drawn until setThemeId or a setter calls
        // configBackground.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TYTextView);
        cornerRadiusByAttr = typedArray.getDimension(R.styleable.TYTextView_cornerRadius, DEFAULT_NONE_CORNER);
        borderWidth = typedArray.getDimension(R.styleable.TYTextView_borderWidth, 0);
        borderColorStateList = typedArray.getColorStateList(R.styleable.TYTextView_borderColor);
        ColorStateList backgroundTintList = ViewCompat.getBackgroundTintList(realTv);
        // Buttons with no tint get the default button colour, so their shaped background is always
        // tinted.
        if (isButton()) {
            if (backgroundTintList == null) {
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ty_base_ui_button_default_bgcolor));
            } else {
                backgroundTintList = ViewCompat.getBackgroundTintList(realTv);
            }

        }
        backgroudColorStateList = backgroundTintList;

        typedArray.recycle();
    }

    /**
     * Reuses the view's MaterialShapeDrawable if it has one, otherwise creates one, and installs
     * it only when border width or corner radius is positive; with both at 0 the current
     * background and tint are left as they are.
     */
    private void configBackground() {

        MaterialShapeDrawable backgroundDrawable = null;
        if (realTv.getBackground() instanceof MaterialShapeDrawable) {
            backgroundDrawable = (MaterialShapeDrawable) realTv.getBackground();
        } else {
            backgroundDrawable = new MaterialShapeDrawable();
        }


        boolean isValid = false;
        if (0 < borderWidth || 0 < cornerRadius) {
            ShapeAppearanceModel.Builder shapeAppearanceModel = ShapeAppearanceModel.builder();
            // Corner family 0 is the rounded family in the material shape library, so every corner
            // becomes a circular arc of cornerRadius.
            shapeAppearanceModel.setAllCorners(0, cornerRadius);
            backgroundDrawable.setShapeAppearanceModel(
                    shapeAppearanceModel.build());
            backgroundDrawable.setStrokeWidth(borderWidth);

            backgroundDrawable.setStrokeColor(borderColorStateList);

            if (backgroudColorStateList != null) {
                ViewCompat.setBackgroundTintList(realTv, backgroudColorStateList);
            }

            isValid = true;
        }

        if (isValid) {
            realTv.setBackground(backgroundDrawable);
        }


    }

    /**
     * Theme values win over stored ones. For example, a button measured 48px tall with no theme
     * radius and no attribute radius gets 24, a pill shape. Before layout its measured height is
     * 0, so it gets 0, and a plain TextView always falls back to 0.
     */
    private void configBorderValueByTheme() {

        int bgColor = 0;
        int bgColorDisable = 0;
        // A theme border width of 0 counts as unset and keeps the current width.
        borderWidth = null != uiConfigBean && 0 != uiConfigBean.getBorderWidth(context) ? uiConfigBean.getBorderWidth(context) : borderWidth;
        // two types that set the corner-radius
        int buttonCorner = isButton() ? realTv.getMeasuredHeight() / 2 : 0;
        // Always reassigns the radius, so any value set through setCornerRadiusInPx is replaced
        // here.
        cornerRadius = (null != uiConfigBean && DEFAULT_NONE_CORNER != uiConfigBean.getCornerRadius(context, DEFAULT_NONE_CORNER)) ? uiConfigBean.getCornerRadius(context, buttonCorner)
                : (DEFAULT_NONE_CORNER == cornerRadiusByAttr ? buttonCorner : cornerRadiusByAttr);
        if (null != uiConfigBean) {
            bgColor = uiConfigBean.getBorderBGColor();
        }
        if (null != disableUiConfigBean) {
            bgColorDisable = disableUiConfigBean.getBorderBGColor();
        }
        ColorStateList colorStateList = StateListCreator.createColorState(bgColor, bgColorDisable);
        // A null state list keeps the border colour read from attributes or set earlier.
        ColorStateList createBgColorStateList = colorStateList == null ? borderColorStateList : colorStateList;
        borderColorStateList = createBgColorStateList;

        //set background
        bgColor = 0;
        bgColorDisable = 0;
        if (null != uiConfigBean) {
            bgColor = uiConfigBean.getBackgroundColor();
        }
        if (null != disableUiConfigBean) {
            bgColorDisable = disableUiConfigBean.getBackgroundColor();
        }
        colorStateList = StateListCreator.createColorState(bgColor, bgColorDisable);
        // As with the border, a null result keeps the earlier background tint.
        createBgColorStateList =  colorStateList == null ? backgroudColorStateList : colorStateList;
        backgroudColorStateList = createBgColorStateList;

    }

    /**
     * {@link UIBaseBean#getLeftPadding(Context) }
     */
    private void configPadding() {

        // Padding is replaced only when the theme declares it, so padding from XML survives
        // otherwise.
        if (null != uiConfigBean && uiConfigBean.hasPaddingConfig()) {
            realTv.setPadding(uiConfigBean.getLeftPadding(context),
                    uiConfigBean.getTopPadding(context),
                    uiConfigBean.getRightPadding(context),
                    uiConfigBean.getBottomPadding(context));
        }

    }

    private void configTextColor() {

        int fontColor = 0;
        int fontColorDisable = 0;
        if (null != uiConfigBean) {
            fontColor = uiConfigBean.getColor();
        }

        if (null != disableUiConfigBean) {
            fontColorDisable = disableUiConfigBean.getColor();
        }

        // Enabled and disabled colours are merged into one state list; a null list leaves the
        // current text colour.
        ColorStateList colorStateList = StateListCreator.createColorState(fontColor, fontColorDisable);
        if (null != colorStateList) {
            realTv.setTextColor(colorStateList);
        }
    }

    /**
     * {@link UIBaseBean#getTextSize(Context)}
     * {@link UIBaseBean#getTypeface()}
     * {@link UIBaseBean#getLineSpace(Context)}
     * {@link UIBaseBean#getTextOverflow()}
     * {@link UIBaseBean#getNumberOfLines()}
     */

    private void configTextSize() {

        if (null == uiConfigBean) {
            return;
        }

        // Sizes of 0 or less are ignored; the value is applied in dip units.
        if (0 < uiConfigBean.getTextSize(context)) {
            realTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfigBean.getTextSize(context));
        }

        realTv.setTypeface(uiConfigBean.getTypeface());

        int lineSpace = uiConfigBean.getLineSpace(context);
        if (0 < lineSpace) {
            // Adds lineSpace pixels between lines and keeps the multiplier at 1.
            realTv.setLineSpacing(lineSpace, 1);
        }

        // The current gravity is passed to the bean, and whatever it returns replaces it.
        realTv.setGravity(uiConfigBean.gravity(realTv.getGravity()));
        int textOverflow = uiConfigBean.getTextOverflow();
        // 0 ellipsizes at the end and 1 scrolls as a marquee; any other value leaves ellipsizing
        // unchanged.
        if (0 == textOverflow) {
            realTv.setEllipsize(TextUtils.TruncateAt.END);
        } else if (1 == textOverflow) {
            realTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        int numberOfLines = uiConfigBean.getNumberOfLines();
        // 0 leaves the max line count unchanged instead of limiting it.
        if (0 != numberOfLines) {
            realTv.setMaxLines(numberOfLines);
        }

    }

    /**
     * The order matters: configBorderValueByTheme must fill width, radius and colours before
     * configBackground reads them.
     */
    private void configUi() {
        boolean emptyThemeId = TextUtils.isEmpty(themeId);
        // An empty or null theme id clears both beans, so every later step falls back to attribute
        // or setter values.
        uiConfigBean = emptyThemeId ? null : UiConfigLoader.getConfig(themeId, TYTextViewBean.class);
        disableUiConfigBean = emptyThemeId ? null : UiConfigLoader.getDisableConfig(themeId, TYTextViewBean.class);

        configBorderValueByTheme();
        configBackground();
        configPadding();
        configTextColor();
        configTextSize();
    }

    private boolean isButton() {
        return realTv instanceof TYButton;
    }

    @Override
    public void setFillColor(@ColorInt int color) {
        setFillColor(ColorStateList.valueOf(color));
    }

    @Override
    public void setBorderColor(@ColorInt int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Stores the tint, but configBackground applies it only while border width or corner radius is
     * positive.
     */
    public void setFillColor(ColorStateList colorStateList) {
        backgroudColorStateList = colorStateList;
        configBackground();
    }

    public void setBorderColor(ColorStateList colorStateList) {
        borderColorStateList = colorStateList;
        configBackground();
    }

    /**
     * Reloads the whole theme, which recomputes the corner radius and can overwrite width and
     * colours set through the setters.
     */
    @Override
    public void setThemeId(String theme) {
        this.themeId = theme;
        configUi();
    }

    @Override
    public void setBorderWidthInPx(@Px float borderWidth) {
        // An equal value skips the rebuild; only a change stores it and reruns configBackground.
        boolean isUpdate = this.borderWidth == borderWidth;
        if (!isUpdate) {
            this.borderWidth = borderWidth;
            configBackground();
        }
    }

    @Override
    public void setCornerRadiusInPx(@Px float cornerRadiusInPx) {
        boolean isUpdate = this.cornerRadius == cornerRadiusInPx;
        if (!isUpdate) {
            this.cornerRadius = cornerRadiusInPx;
            configBackground();
        }
    }
}
