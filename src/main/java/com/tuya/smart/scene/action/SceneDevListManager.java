/*
 * Inflates a layout holding a ScrollViewPager and hands out its root view, then lets the caller
 * install a SceneRoomAdapter and attach a PagerTab. Setting an adapter jumps back to the first
 * page, and notifyRoomDataChanged refreshes the tab indicator from the pager's current child
 * count. The activity is held only weakly and is used just to inflate in the constructor.
 */
package com.tuya.smart.scene.action;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.scene.action.adapter.SceneRoomAdapter;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public class SceneDevListManager {

    private ScrollViewPager mViewPager;

    protected View mContentView;

    private PagerTab mPagerTab;

    private WeakReference<Activity> activityWeakReference;

    public SceneDevListManager(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        // The layout and pager ids come from protected hooks called inside the constructor, so a
        // subclass override runs before that subclass's own fields are set; a null parent means
        // the root's layout params are not applied here.
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(getLayoutResId(), null);
        mViewPager = (ScrollViewPager) mContentView.findViewById(getViewPagerResId());
        mViewPager.setOffscreenPageLimit(4);
    }

    public View getContentView() {
        return mContentView;
    }

    public int getCurItemIndex() {
        return mViewPager.getCurrentItem();
    }

    protected int getLayoutResId() {
        return R.layout.scene_activity_family_dev_list;
    }

    public ScrollViewPager getViewPager() {
        return mViewPager;
    }

    protected int getViewPagerResId() {
        return R.id.viewpager;
    }

    public void notifyRoomDataChanged() {
        if (mPagerTab != null) {
            // Counts child views, not adapter pages: one child gives no indicator and mode 2, two
            // or more give an indicator and mode 0.
            mPagerTab.setHasIndicator(mViewPager.getChildCount() > 1);
            mPagerTab.setIndicatorMode(mViewPager.getChildCount() > 1 ? 0 : 2);
            mPagerTab.updateIndicator();
        }
    }

    public void onDestroy(){
        if(null!=activityWeakReference){
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    public void setCurrentItemFirst() {
        mViewPager.setCurrentItem(0);
    }

    public void setPagerTab(PagerTab pagerTab) {
        mPagerTab = pagerTab;
    }

    public void setRoomViewPagerAdapter(SceneRoomAdapter adapter) {
        mViewPager.setAdapter(adapter);
        setCurrentItemFirst();
    }
}
