/*
 * Works out how many grid columns scene cards get by dividing the screen width in pixels by a
 * minimum card width, and never returns fewer than two. getDensity gives the display density,
 * which both span methods round to a whole number before turning default widths in dp into pixels.
 * getSpanCount takes its widths from the UI feature config beans when they exist, and stores each
 * result in global preferences under the caller's key.
 */
package com.tuya.smart.list.ui.weight;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;
import com.tuya.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil;
import com.syteno.stencil.utils.AppUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

public class PadSceneUtil {
    /**
     * Reads the pixels-per-dp scale from the default display's metrics through the window manager;
     * for example, 3.0 means three pixels per dp.
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public static int getRecommendCardSpanCount(Context context, boolean inHomePage) {
        final int showCardWidth = inHomePage ? 400 : 300;

        // Rounded density times the card width gives the card width in pixels, and integer
        // division drops the remainder. Example: a 1080 px screen with density 2.75 rounds to 3;
        // outside the home page that is 300 * 3 = 900, and 1080 / 900 = 1, which is then raised to
        // 2.
        int span = AppUtil.getScreenWidth(context) / (showCardWidth * Math.round(getDensity(context)));
        // Two columns is the floor, however narrow the screen.
        if (span < 2) {
            span = 2;
        }
        return span;
    }

    /**
     * 计算出 span 数后，存入到对应的 spref 中。
     */
    public static int getSpanCount(boolean isPad, Context context, String cacheKey) {
        // Either feature bean may be null, and each falls back separately to the default width
        // computed below.
        OneClickGoItemViewFeatureBean oneClickGoViewFeatureBean = UIConfigUtil.getFeatureBean("sceneOneClick", OneClickGoItemViewFeatureBean.class);
        SceneAutoCardViewFeatureBean actionCardViewFeatureBean = UIConfigUtil.getFeatureBean("sceneAuto", SceneAutoCardViewFeatureBean.class);
        int screenWidth = AppUtil.getScreenWidth(context);

        L.i("SpanResolver", " screenWidth---->>>:" + screenWidth);

        // Default card widths in dp, wider on a pad; they are only used when the matching feature
        // bean is missing.
        int oneClickGoDefaultItemWidth = isPad ? 220 : 160;
        int actionCardDefaultItemWidth = isPad ? 400 : 300;

        int oneClickGoBenchMark;
        if (oneClickGoViewFeatureBean != null) {
            oneClickGoBenchMark = isPad ? oneClickGoViewFeatureBean.getPadMinWidth(context) : oneClickGoViewFeatureBean.getMinWidth(context);
            L.i("SpanResolver", cacheKey + " oneClickBenchMark---->>>:" + oneClickGoBenchMark);
        } else {
            // Example: with density 2.0 on a pad, the default one-click width is 2 * 220 = 440 px.
            oneClickGoBenchMark = Math.round(getDensity(context)) * oneClickGoDefaultItemWidth;
        }

        int actionCardBenchMark;
        if (actionCardViewFeatureBean != null) {
            actionCardBenchMark = isPad ? actionCardViewFeatureBean.getPadMinWidth(context) : actionCardViewFeatureBean.getMinWidth(context);
            L.i("SpanResolver", cacheKey + " autoCardBenchMark---->>>:" + actionCardBenchMark);
        } else {
            actionCardBenchMark = Math.round(getDensity(context)) * actionCardDefaultItemWidth;
        }

        int spanCount;
        // Only the one-click cache key divides by the one-click width; every other key divides by
        // the auto-card width.
        if ("homepage_scene_one_click_span_count".equals(cacheKey)) {
            spanCount = screenWidth / oneClickGoBenchMark;
        } else {
            spanCount = screenWidth / actionCardBenchMark;
        }

        L.i("SpanResolver", " spanCount---->>>:" + spanCount);

        // When fewer than two cards fit, the method returns 2 but stores 0, so the preference
        // holds 0 whenever the floor was applied.
        if (spanCount < 2) {
            spanCount = 2;
            PreferencesGlobalUtil.set(cacheKey, 0);
        } else {
            PreferencesGlobalUtil.set(cacheKey, spanCount);
        }

        L.i("SpanResolver", cacheKey + " get span count for the first time:" + spanCount + ", device is pad");
        return spanCount;
    }
}
