/*
 * Builds theme-colored drawables in code for family screens: check marks, add icons and a
 * join-button selector. The colors come from TyTheme when each drawable is built, so they follow
 * the active theme. Icon drawables are LayerDrawables: a filled circle at layer 0 sits behind a
 * tinted resource icon at layer 1, which is inset by a padding. adaptCheckBox chooses between the
 * checked and unchecked builders.
 */
package com.tuya.smart.family.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.DrawableUtils;

public class ThemeAdaptUtils {

    public static void adaptCheckBox(ImageView checkImg, boolean isChecked) {

        // A new drawable is built on every call; checked shows the tick on a filled circle, and
        // unchecked shows an empty ring.
        checkImg.setImageDrawable(isChecked ? createCheckedDrawable(checkImg.getContext()) : createUncheckedDrawable());

    }

    public static Drawable createCheckedDrawable(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_tick_icon, true);
    }


    public static Drawable createUncheckedDrawable() {
        GradientDrawable unCheckedDrawable = new GradientDrawable();
        // A 12dp corner radius on a 22dp square is at least half the side (11dp), so the ring is
        // drawn as a circle.
        unCheckedDrawable.setCornerRadius(SizeUtils.dp2px(12f));
        unCheckedDrawable.setSize(SizeUtils.dp2px(22f), SizeUtils.dp2px(22f));
        // The ring is a 1dp stroke in the theme's B6 N7 color and has no fill.
        unCheckedDrawable.setStroke(SizeUtils.dp2px(1f),
                TyTheme.INSTANCE.B6().getN7());
        return unCheckedDrawable;
    }

    public static Drawable createNormalAddIconDrawable(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_add_icon, true);
    }

    /**
     * Same icon as the normal add icon, but drawn on the M3 theme color instead of M1.
     */
    public static Drawable createEditableAddIcon(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_add_icon, false);
    }

    public static Drawable createIconLayerDrawable(Context context, @DrawableRes int iconResId, boolean isNormal) {
        //uicolorvalue跟主题相关
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(SizeUtils.dp2px(22f), SizeUtils.dp2px(22f));
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(11f));
        // isNormal chooses the M1 fill and tint; false chooses M3.
        gradientDrawable.setColor(isNormal ? TyTheme.INSTANCE.getM1() : TyTheme.INSTANCE.getM3());

        Drawable iconDrawable = ContextCompat.getDrawable(context, iconResId);
        // setTint only exists from API 21, so on older devices the icon keeps its resource colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconDrawable.setTint((isNormal ? TyTheme.INSTANCE.M1() : TyTheme.INSTANCE.M3()).getN1());
        }
        // The circle is layer 0 and the icon is layer 1; setLayerInset(1, ...) below depends on
        // this order.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, iconDrawable});

        // A 5dp inset on each side of the 22dp circle leaves a 12dp square for the icon.
        int padding = SizeUtils.dp2px(5f);
        layerDrawable.setLayerInset(1, padding, padding, padding, padding);

        return layerDrawable;

    }

    public static Drawable createJoinButtonSelector(Context context) {
        // When enabled, the button is a filled 32dp circle with the icon tinted white-on-M1; when
        // disabled, it is the bare icon tinted with ty_theme_color_b3_n7.
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable confirmDisableIcon = ContextCompat.getDrawable(context, R.drawable.ic_family_invite_code_confirm_d);
        DrawableUtils.tintDrawable(confirmDisableIcon, ContextCompat.getColor(context, R.color.ty_theme_color_b3_n7));
        Drawable selectedDrawable = createJoinButtonSelectedDrawable(context);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, selectedDrawable);
        // The negative attribute matches the not-enabled state; StateListDrawable uses the first
        // state that matches, so the enabled entry goes first.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, confirmDisableIcon);
        return stateListDrawable;
    }

    private static Drawable createJoinButtonSelectedDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(SizeUtils.dp2px(32f), SizeUtils.dp2px(32f));
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(16f));
        gradientDrawable.setColor(TyTheme.INSTANCE.getM1());
        Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_family_invite_code_confirm_d);
        DrawableUtils.tintDrawable(iconDrawable, TyTheme.INSTANCE.M1().getN1());
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, iconDrawable});
        // A 1dp inset inside the 32dp circle leaves a 30dp area for the icon.
        int padding = SizeUtils.dp2px(1f);
        layerDrawable.setLayerInset(1, padding, padding, padding, padding);
        return layerDrawable;
    }

}
