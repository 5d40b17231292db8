package com.tuya.smart.uibizcomponents.personalinfocard.bean;

import android.content.Context;
import android.content.res.Resources;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The personal centre card's feature config, in dp: its corner radius, the space around a section
 * of cards and between cards (on a phone and on a pad), and a card's least width.
 */
public class TYPersonalCardFeatureBean extends FeatureBaseBean {

    public float cornerRadius;
    public float sectionSpace;
    public float itemSpace;
    public float padItemSpace;
    public int minWidth;
    public int padMinWidth;

    /** In px. */
    public float getCornerRadius() {
        return cornerRadius * Resources.getSystem().getDisplayMetrics().density;
    }

    public float getSectionSpace(Context context) {
        return px(context, sectionSpace);
    }

    public float getItemSpace(Context context) {
        return px(context, itemSpace);
    }

    public float getPadItemSpace(Context context) {
        return px(context, padItemSpace);
    }

    public int getMinWidth(Context context) {
        return Math.round(px(context, minWidth));
    }

    public int getPadMinWidth(Context context) {
        return Math.round(px(context, padMinWidth));
    }

    private static float px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
