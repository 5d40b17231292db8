/*
 * Turns tab configs into the lists that pages and the presenter read directly through public
 * fields. Configs come from AppShellConfigLoader for a file, or are passed in as a list.
 * parserTabList loads each tabGetter class by reflection, asks it for an indicator view and a
 * fragment, and keeps the usable results as TabInfoBeans. parser then fills the parallel lists.
 * mTabFragments, mFragmentTabView and mFragmentTabGetter share indexes, and each fragment tab's
 * TabConfig.index records that position, while mTabViews also holds URL-only tabs.
 */
package com.tuya.smart.appshell.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.model.TabInfoBean;
import com.tuya.smart.appshell.model.TabModule;
import com.tuya.smart.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppShellConfig {

    private static final String TAG = "AppShellConfig";

    /**
     * Set from the file, or to "" when the loader returns nothing; the list constructor leaves it
     * null.
     */
    public String mDefaultSelect;

    public List<TabConfig> mTabConfigs;

    public List<TabInfoBean> mTabInfoBeans;

    /**
     * Views of every kept tab, fragment or URL, in config order; left empty when there is only one
     * tab.
     */
    public List<View> mTabViews = new ArrayList<>();

    /**
     * Entry i here, in mFragmentTabView and in mFragmentTabGetter all belong to the same fragment
     * tab.
     */
    public List<Fragment> mTabFragments = new ArrayList<>();

    public List<View> mFragmentTabView = new ArrayList<>();

    public List<ITabGetter> mFragmentTabGetter = new ArrayList<>();


    public AppShellConfig(Context context, String filePath) {
        TabModule info = AppShellConfigLoader.getTabModuleInfo(context, filePath);
        if (info != null) {
            mTabConfigs = info.tabList;
            mDefaultSelect = info.defaultSelect;
        } else {
            // A null result becomes an empty list, which the page factories turn into a page with
            // no tabs.
            mTabConfigs = Collections.emptyList();
            mDefaultSelect = "";
        }
        parser(context);
    }


    public AppShellConfig(Context context, List<TabConfig> tabConfigs) {
        mTabConfigs = tabConfigs;
        parser(context);
    }

    private void parser(Context context) {
        mTabInfoBeans = parserTabList(context, mTabConfigs);
        // A single tab needs no tab bar, so only its fragment is recorded and the other lists stay
        // empty.
        if (mTabInfoBeans.size() == 1) {
            LogUtil.w(TAG, "single tab");
            if (mTabInfoBeans.get(0).mTabFragment == null) {
                LogUtil.e(TAG, "no tab for single config");
                // Happens when the only tab opens a URL and has no fragment, or after direct
                // changes to mTabInfoBeans.
                throw new RuntimeException("invalid tab config");
            }
            mTabFragments.add(mTabInfoBeans.get(0).mTabFragment);

            return;
        }

        // index counts only fragment tabs. For example, tabs A (fragment), B (URL only) and C
        // (fragment) give mTabViews [A, B, C], but C gets index 1, its position in mTabFragments,
        // which showTab later uses.
        int index = 0;
        for (TabInfoBean m : mTabInfoBeans) {
            if (m.mTabView != null) {
                if (TextUtils.isEmpty(m.mConfig.url) && m.mTabFragment == null) {
                    LogUtil.w(TAG, "no valid url or fragment");
                    continue;
                }
                mTabViews.add(m.mTabView);
                if (m.mTabFragment != null) {
                    mTabFragments.add(m.mTabFragment);
                    mFragmentTabView.add(m.mTabView);
                    mFragmentTabGetter.add(m.mTabGetter);
                    m.mConfig.index = index++;
                }
            } else {
                // A tab with a fragment but no indicator view is dropped here, so its fragment
                // never reaches mTabFragments.
                LogUtil.w(TAG, "no valid BaseTabView: " + m.mConfig.tabGetter);
            }
        }
    }


    private List<TabInfoBean> parserTabList(final Context context, List<TabConfig> mTabConfigs) {
        String tag = "AppShellConfig";
        List<TabInfoBean> tabList = new ArrayList<>();
        TabInfoBean tabInfoBean;
        View tabView;
        for (TabConfig tabConfig : mTabConfigs) {
            tabInfoBean = new TabInfoBean();
            tabInfoBean.mConfig = tabConfig;
            if (!TextUtils.isEmpty(tabConfig.tabGetter)) {
                try {
                    // tabGetter holds a class name that is loaded through the app class loader and
                    // built with its no-argument constructor. Any failure, including a class that
                    // is not an ITabGetter, falls into the catch and skips that tab.
                    tabInfoBean.mTabGetter = (ITabGetter) AppUtils.getClassLoader().loadClass(tabConfig.tabGetter).newInstance();
                    tabView = tabInfoBean.mTabGetter.getIndicatorView(context);
                    tabInfoBean.mTabView = tabView;
                    if (tabView != null) {
                        // The TabConfig is stored on the view under the layout id as key, so
                        // AppShellPresenter.onTabClick can read it back from the clicked view.
                        tabView.setTag(R.layout.appshell_activity_multi_page, tabConfig);
                    } else {
                        LogUtil.d(tag, "parser tabGetter tabview is null: " + tabConfig.tabGetter);
                    }
                    Fragment homeFragment = tabInfoBean.mTabGetter.getFragment();
                    tabInfoBean.mTabFragment = homeFragment;
                    if (homeFragment != null || (tabView != null && !TextUtils.isEmpty(tabConfig.url))) {
                        // A bean is kept if it has a fragment, or a view and a URL. Tabs that
                        // only open a URL are therefore kept by this method.
                        tabList.add(tabInfoBean);
                    }
                    LogUtil.d(tag, "parser tabGetter finish: " + tabConfig.tabGetter);
                } catch (Exception ex) {
                    LogUtil.e(tag, "parser tab config failed : " + tabConfig.tabGetter, ex);
                }
            } else {
                // Configs without a tabGetter produce no bean at all.
                LogUtil.e(tag, "tabGetter is null: " + tabConfig.name);
            }
        }
        return tabList;
    }

}
