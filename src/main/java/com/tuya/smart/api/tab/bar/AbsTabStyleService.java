package com.tuya.smart.api.tab.bar;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/**
 * The tab bar's style as a service: a navigation bar, a tab item view, or the name of a built-in
 * style ("icon_style": icons only). Nothing in the app registers one, so the built-in tabs are used.
 */
public abstract class AbsTabStyleService extends MicroService {
    public abstract INavBar getNavBar();

    public abstract ITabItemUi getTabItemUi(Context context);

    public abstract String getTabStyle();
}
