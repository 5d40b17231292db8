package cn.calvito.v4.commonsdk.adapter;

import android.app.Activity;
import android.view.View;

/**
 * One page of a ViewPager that is a plain view, not a fragment: the view is made by
 * {@link #initView} and filled by {@link #initData} when the page is created.
 */
public abstract class BasePage {
    protected Activity mActivity;
    protected View mRootView;

    public BasePage(Activity activity) {
        this.mActivity = activity;
        this.mRootView = initView();
        initData();
    }

    public abstract View initView();

    public void initData() {
    }

    public void reFreshUI() {
    }

    public void onDestroy() {
    }

    public View getRootView() {
        return mRootView;
    }
}
