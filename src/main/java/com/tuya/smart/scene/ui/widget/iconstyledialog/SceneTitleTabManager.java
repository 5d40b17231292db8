/*
 * Inflates a dialog title layout that holds a TYTabs strip and links that strip to the ViewPager
 * passed in. The constructor stores the pager before it calls initView, because initView hands the
 * pager to the tabs.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.widget.TYTabs;

public class SceneTitleTabManager extends ISceneTitleManager {

    private TYTabs mPagerTab;
    private ViewPager mViewPager;

    public SceneTitleTabManager(Context context,ViewPager viewPager) {
        super(context,R.layout.scene_layout_family_dialog_title_pagertab_colorful);
        this.mViewPager = viewPager;
        initView();
    }

    private void initView() {
        mPagerTab = (TYTabs) mContentView.findViewById(R.id.pagertab);
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.setIndicatorMode(2);
        // An indicator line width of 0 is set right after the indicator mode is chosen.
        mPagerTab.setIndicatorLineWidth(0);
    }
}
