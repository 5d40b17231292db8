/*
 * Shows exactly one tab's fragment with no tab bar. The constructor builds a presenter over the
 * config, takes the first fragment from it and adds that fragment into the container view. onItem
 * does nothing because there is never another tab to switch to.
 */
package com.tuya.smart.appshell.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tuya.smart.appshell.config.AppShellConfig;
import com.tuya.smart.appshell.presenter.AppShellPresenter;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.ArrayList;
import java.util.List;

public class AppShellSinglePage extends AppShellPage implements IAppShellView {

    private AppShellPresenter mPresenter;
    private Fragment baseFragment;

    public AppShellSinglePage(FragmentActivity activity, AppShellConfig config, int contentId) {
        super(activity, config, contentId);
        initView(config);
    }

    /**
     * Needs config.mTabFragments to be non-empty, since get(0) throws otherwise. For a single tab
     * AppShellConfig leaves mFragmentTabGetter empty, so the presenter's updateFragment calls stop
     * at their bounds check.
     */
    private void initView(AppShellConfig config) {
        mPresenter = new AppShellPresenter(this, config);
        baseFragment = mPresenter.getFragments().get(0);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the add run even after the activity has saved its state,
        // and the fragment's toString() is used as its tag.
        transaction
                .add(contentId, baseFragment, baseFragment.toString())
                .commitAllowingStateLoss();
    }

    @Override
    public void onItem(int index, boolean showTabAnim) {
    }

    @Override
    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    /**
     * Builds a new one-element list on each call, so changes made to it do not reach this page.
     */
    @Override
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(baseFragment);
        return list;
    }
}
