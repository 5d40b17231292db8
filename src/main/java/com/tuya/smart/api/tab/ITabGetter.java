package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One tab of the tab shell (named in tab_config.json by its class): the view shown in the tab bar
 * (null: the tab is not shown) and the page's fragment (null: the tab opens its url instead).
 */
public interface ITabGetter {
    View getIndicatorView(Context context);

    Fragment getFragment();
}
