/*
 * Base class for configuration screens that fixes the order of creation. It inflates the
 * subclass's layout, sets up the toolbar, and then runs the title, menu, view, adapter, presenter
 * and data hooks, in that order.
 */
package com.tuya.smart.activator.ui.kit.activity;

import android.os.Bundle;

import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.base.activity.BaseActivity;

public abstract class ConfigBaseActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, 0, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before any hook runs, so subclasses can look up views inside
        // every hook.
        setContentView(getLayoutId());
        initToolbar();

        initTitle();
        initMenu();
        initView();
        initAdapter();
        initPresenter();
        initData();
    }

    public abstract int getLayoutId();

    /**
     * This hook runs last, after initPresenter, so a subclass can load data once its presenter
     * exists.
     */
    protected void initData() {

    }

    protected void initPresenter() {

    }

    protected void initAdapter() {

    }

    protected void initView() {

    }

    /**
     * 支持使用menu
     */
    protected void initMenu() {

    }

    /**
     * 变更页面标题
     */
    protected void initTitle() {

    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }
}
