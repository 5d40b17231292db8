package com.tuya.smart.uibizcomponents.oneClickGo.bean;

import android.content.Context;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The one-click scene card's feature config.
 */
public class OneClickGoItemViewFeatureBean extends FeatureBaseBean {
    /** The card's least width in dp, on a phone and on a pad (0: none). */
    public int minWidth;
    public int padMinWidth;

    public int getMinWidth(Context context) {
        return Math.round(minWidth * context.getResources().getDisplayMetrics().density);
    }

    public int getPadMinWidth(Context context) {
        return Math.round(padMinWidth * context.getResources().getDisplayMetrics().density);
    }
}
