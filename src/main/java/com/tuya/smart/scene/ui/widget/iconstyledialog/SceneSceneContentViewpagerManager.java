/*
 * Hosts a swipeable set of content pages described by a list of beans, each page backed by its own
 * content manager. managerHashMap maps a page index to that page's manager, and getData forwards
 * to the entry for the page currently shown. The constructor must call adapterInit before
 * initView, because initView attaches the adapter to the pager. Page events are forwarded to empty
 * protected hooks that subclasses can override.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentViewPagerBean;
import com.tuya.smart.uispecs.component.util.Utils;
import com.tuya.smart.widget.pager.ScrollViewPager;
import com.tuya.smart.widget.pager.ScrollWrapContentViewPager;

import java.util.HashMap;
import java.util.List;

public class SceneSceneContentViewpagerManager extends ISceneContentManager {

    /**
     * Keys are page indexes, matching the value returned by viewpager.getCurrentItem().
     */
    protected HashMap<Integer,ISceneContentManager> managerHashMap = new HashMap<>();
    protected List<SceneContentViewPagerBean> beans;
    protected SceneContentViewPagerAdapter adapter;
    private ScrollWrapContentViewPager viewpager;
    private ISceneDialogListener listener;
    private ISceneContentManager manager;

    public SceneSceneContentViewpagerManager(Context context, List<SceneContentViewPagerBean> beans,
                                             ISceneDialogListener listener){
        this(context, beans, listener, false);
    }


    public SceneSceneContentViewpagerManager(Context context, List<SceneContentViewPagerBean> beans,
                                             ISceneDialogListener listener, boolean isVerbindCloudPage) {
        super(context, R.layout.scene_layout_dialog_content_viewpager, null);
        this.listener = listener;
        this.beans = beans;
        // adapterInit runs from the constructor, so an override in a subclass executes before that
        // subclass's own field initializers have run.
        adapterInit();
        initView();
    }

    private void initView() {
        for (int i = 0; i < beans.size(); i++) {
            // Each page's content bean is given its index in the list, so bean 0 holds position 0,
            // and so on.
            beans.get(i).getContentTypeViewBean().setPosition(i);
        }
        viewpager = (ScrollWrapContentViewPager) mContentView.findViewById(R.id.viewpager);
        // Up to four pages on each side of the current one are kept alive instead of being
        // destroyed while swiping.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        // -1 is MATCH_PARENT for the width, and the height is fixed at 259dp converted to pixels.
        viewpager.setLayoutParams(new LinearLayout.LayoutParams(-1,
                Utils.convertDpToPixel(activityWeakReference.get(),259)));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                SceneSceneContentViewpagerManager.this.onPageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                SceneSceneContentViewpagerManager.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void onPageScrolled() {
    }

    protected void onPageSelected(int position) {
    }

    protected void adapterInit(){
        adapter = new SceneContentViewPagerAdapter(this);
    }



    @Override
    public Object getData() {
        // HashMap.get returns null when the current index has no manager, and the call then fails
        // with a NullPointerException, so an entry must exist for every page that can be shown.
        return managerHashMap.get(viewpager.getCurrentItem()).getData();
    }

    public ISceneDialogListener getListener() {
        return listener;
    }

    /**
     * Stores one manager separately from managerHashMap; getManager hands it back.
     */
    public void contentManagerInit(ISceneContentManager manager){
        this.manager = manager;
    }

    public ISceneContentManager getManager() {
        return manager;
    }

    public List<SceneContentViewPagerBean> getBeans() {
        return beans;
    }

    public ScrollViewPager getViewpager() {
        return viewpager;
    }


}
