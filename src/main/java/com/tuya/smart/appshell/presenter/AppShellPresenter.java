/*
 * Sits between a page (IAppShellView) and an AppShellConfig. It exposes the config's lists and
 * routes each tab click in one of three ways: to the tab's widget, to a fragment tab through
 * showTab and the page's onItem, or to UrlRouter for URL tabs. It also tells tab getters that
 * implement ITabChangeListener when their tab is left or entered, using curIndex to remember the
 * selected fragment tab.
 */
package com.tuya.smart.appshell.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.ITabChangeListener;
import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.AppShellConfig;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.model.TabInfoBean;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.List;

public class AppShellPresenter {

    private final IAppShellView mHomeView;

    /**
     * Position of the selected tab in the fragment-tab lists; -1 means none has been shown yet.
     */
    private int curIndex = -1;

    private AppShellConfig mConfig;

    public AppShellPresenter(IAppShellView homePage, AppShellConfig config) {
        mHomeView = homePage;
        mConfig = config;
        // hand each configured fragment to its tab widget
        for (int i = 0; i < mConfig.mTabFragments.size(); i++) {
            updateFragment(i, mConfig.mTabFragments.get(i));
        }
    }

    public List<View> getFragmentTabViews() {
        return mConfig.mFragmentTabView;
    }

    public List<Fragment> getFragments() {
        return mConfig.mTabFragments;
    }

    public List<View> getItemViews() {
        return mConfig.mTabViews;
    }

    /**
     * position indexes mFragmentTabGetter, so it must be a fragment-tab index. The old tab gets
     * onLeave before the new one gets onEnter, and a repeated position does nothing.
     */
    public void onFragmentPageSelected(int position) {
        if (curIndex == position) {
            return;
        }
        if (mConfig.mFragmentTabGetter.get(curIndex) instanceof ITabChangeListener) {
            ((ITabChangeListener) mConfig.mFragmentTabGetter.get(curIndex)).onLeave();
        }
        if (mConfig.mFragmentTabGetter.get(position) instanceof ITabChangeListener) {
            ((ITabChangeListener) mConfig.mFragmentTabGetter.get(position)).onEnter();
        }
        curIndex = position;
    }

    public void onTabClick(Activity activity, View view, final boolean isShowTabAnimation) {
        // let the tab widget intercept the click first
        boolean intercept = false;
        // Beans are matched by view identity. Only a BaseTabWidget getter may intercept, and a
        // true result stops all further handling.
        for (TabInfoBean item : mConfig.mTabInfoBeans) {
            if (item.mTabView == view && item.mTabGetter instanceof BaseTabWidget) {
                intercept = ((BaseTabWidget) item.mTabGetter).onTabClick(view);
                break;
            }
        }

        if (intercept) {
            LogUtil.d("AppShellPresenter", "onTabClick intercept");
            return;
        }

        Object o = view.getTag(R.layout.appshell_activity_multi_page);
        if (o instanceof TabConfig) {
            TabConfig config = (TabConfig) o;
            // An empty url marks a fragment tab, shown by the index AppShellConfig gave it;
            // otherwise the URL is opened and curIndex does not change.
            if (TextUtils.isEmpty(config.url)) {
                showTab(config.index, isShowTabAnimation);
            } else {
                UrlRouter.execute(activity, config.url);
            }
        } else {
            LogUtil.e("AppShellPresenter", "tab click, unknown error");
        }
    }


    public void showTab(int index, boolean isShowTabAnimation) {
        // An out-of-range index falls back to the first fragment tab; for example, index 5 with
        // three fragment tabs shows tab 0.
        if (index < 0 || index >= mConfig.mFragmentTabView.size()) {
            index = 0;
        }
        // Only the first call sets curIndex; after that, only onFragmentPageSelected moves it.
        if (curIndex < 0) {
            curIndex = index;
        }
        mHomeView.onItem(index, isShowTabAnimation);
    }

    public void updateFragment(int index, Fragment fragment) {
        // Indexes with no matching tab getter are ignored.
        if (index < 0 || index >= mConfig.mFragmentTabGetter.size()) {
            return;
        }

        ITabGetter tabGetter = mConfig.mFragmentTabGetter.get(index);
        // need baseTabWidget to flush fragment.
        if (tabGetter instanceof BaseTabWidget) {
            ((BaseTabWidget) tabGetter).updateCurrentFragment(fragment);
        }
    }
}
