package com.tuya.smart.appshell.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.AppShellConfig;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.presenter.AppShellPresenter;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.List;

/**
 * The tab shell with a tab bar: its layout goes into the activity's content view, one page a tab
 * with a fragment; a click on a tab shows its page (or opens its url), the selected tab's view is
 * selected. The tab named by the config's defaultSelect is shown first.
 */
public class AppShellMultiPage extends AppShellPage implements IAppShellView {

    private final AppShellPresenter mPresenter;
    private final LinearLayout mTabBar;
    private final View mDivider;
    private boolean showTabAnimation;
    private int currentItem = -1;

    public AppShellMultiPage(FragmentActivity activity, AppShellConfig config, int contentId) {
        super(activity, config, contentId);
        ViewGroup content = activity.findViewById(contentId);
        View root = LayoutInflater.from(activity).inflate(R.layout.appshell_activity_multi_page, content, true);
        mTabBar = root.findViewById(R.id.appshell_tab_bar);
        mDivider = root.findViewById(R.id.appshell_tab_divider);
        mPresenter = new AppShellPresenter(this, config);
        for (View tab : mPresenter.getItemViews()) {
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(v -> mPresenter.onTabClick(activity, v, showTabAnimation));
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mPresenter.getFragments()) {
            transaction.add(R.id.appshell_pages, fragment, fragment.toString()).hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mPresenter.showTab(defaultIndex(config), false);
    }

    private static int defaultIndex(AppShellConfig config) {
        for (TabConfig tab : config.mTabConfigs) {
            if (!TextUtils.isEmpty(tab.name) && tab.name.equals(config.mDefaultSelect) && tab.index >= 0) {
                return tab.index;
            }
        }
        return 0;
    }

    @Override
    public void onItem(int index, boolean showTabAnim) {
        List<Fragment> fragments = mPresenter.getFragments();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (showTabAnim) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (currentItem >= 0 && currentItem != index) {
            transaction.hide(fragments.get(currentItem));
        }
        transaction.show(fragments.get(index)).commitAllowingStateLoss();
        List<View> tabs = mPresenter.getFragmentTabViews();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        currentItem = index;
        mPresenter.onFragmentPageSelected(index);
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentItem < 0 ? null : mPresenter.getFragments().get(currentItem);
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public List<Fragment> getFragments() {
        return mPresenter.getFragments();
    }

    @Override
    public void setDivider(int height, int color) {
        mDivider.getLayoutParams().height = height;
        mDivider.setBackgroundColor(color);
        mDivider.requestLayout();
    }

    @Override
    public void setTabBackgroundColor(int color) {
        mTabBar.setBackgroundColor(color);
    }

    @Override
    public void setShowTabAnimation(boolean animation) {
        showTabAnimation = animation;
    }
}
