package com.tuya.smart.widget.view;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One tab of a vertical tab strip (TYTabsVertical).
 */
public class PagerTabVerticalView extends PagerTabView {

    public PagerTabVerticalView(Context context, PagerAdapter adapter, int position) {
        super(context, adapter, position);
    }
}
