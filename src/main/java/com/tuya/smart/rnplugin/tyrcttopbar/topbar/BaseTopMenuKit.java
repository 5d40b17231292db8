/*
 * Base for top bar menu kits: each subclass turns the panel configuration it is built with into a
 * menu type, a title and a jump to the panel's more page.
 */
package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import android.app.Activity;

import com.tuya.smart.panel.reactnative.config.PanelConfig;

public abstract class BaseTopMenuKit {

    final PanelConfig mConfig;

    BaseTopMenuKit(PanelConfig config) {
        this.mConfig = config;
    }

    /**
     * 获取菜单的类型
     */
    public abstract int getMenuType();

    /**
     * 获取顶部标题
     */
    public abstract String getTitle();

    /**
     * 跳转到面板的更多页面
     */
    public abstract void gotoMoreActivity(Activity activity);
}
