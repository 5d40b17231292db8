package com.tuya.smart.widget.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.baseuicomponents.R;
import com.tuya.smart.bean.UIBaseBean;
import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.widget.TYTextView;
import com.tuya.smart.widget.bean.TYTextViewBean;

/**
 * The looks of the UI kit's toasts: the default (a dark rounded panel) or the UI config entry
 * named by a theme id.
 */
public class ToastUtils {

    /** Told whether the theme id names an entry of the UI config. */
    public interface CallBack {
        void isThemeId(boolean flag);
    }

    private static GradientDrawable panel(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static void defaultTheme(View view) {
        Context context = view.getContext();
        view.setBackground(panel(ContextCompat.getColor(context, R.color.ty_base_ui_toast_bg),
                context.getResources().getDimension(R.dimen.ty_base_ui_toast_radius)));
    }

    /** The panel's colour and corner from the theme's entry, when it has a colour. */
    public static void setViewTheme(Context context, String themeId, View view) {
        UIBaseBean bean = UiConfigLoader.getConfig(themeId, TYTextViewBean.class);
        if (bean != null && bean.getBackgroundColor() != 0) {
            view.setBackground(panel(bean.getBackgroundColor(), bean.getCornerRadius(context,
                    context.getResources().getDimension(R.dimen.ty_base_ui_toast_radius))));
        }
    }

    /** Styles the title (and the subtitle, when there is one) by the theme id. */
    public static void setTitleTheme(String themeId, TYTextView title, TextView subTitle, CallBack callBack) {
        boolean found = UiConfigLoader.getConfig(themeId, TYTextViewBean.class) != null;
        if (found) {
            title.setThemeId(themeId);
            if (subTitle instanceof TYTextView) {
                ((TYTextView) subTitle).setThemeId(themeId);
            }
        }
        if (callBack != null) {
            callBack.isThemeId(found);
        }
    }
}
