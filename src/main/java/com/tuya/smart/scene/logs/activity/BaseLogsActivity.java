/*
 * Abstract base for the scene log pages. onCreate inflates the shared scene_activity_logs layout,
 * hides the title bar line, sets up the toolbar and enables the up button.
 */
package com.tuya.smart.scene.logs.activity;

import android.os.Bundle;

import com.tuya.smart.scene.biz.ui.R;
import com.syteno.stencil.base.activity.BaseActivity;

/**
 * 日志列表等页面的基类
 */
public abstract class BaseLogsActivity extends BaseActivity {

    /**
     * 初始化view
     */
    private void initView() {

    }

    /**
     * Shows the toolbar's up (back) button.
     */
    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_logs);
        hideTitleBarLine();
        initToolbar();
        initMenu();
        initView();
    }


}
