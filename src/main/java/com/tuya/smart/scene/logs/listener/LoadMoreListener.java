/*
 * Scroll listener that starts a load when scrolling stops after a move toward the end of a list
 * whose last item is visible. onScrolled records the last dy, and onScrollStateChanged checks it
 * once scrolling goes idle. setLoading(true) then shows a progress view and calls loadMore. The
 * subclass must call setLoading(false) when its load ends; this hides the progress view and allows
 * the next trigger.
 */
package com.tuya.smart.scene.logs.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.component.ProgressUtils;

import java.lang.ref.WeakReference;

/**
 * <p>描述：加载更多抽象类</p>
 * 子类实现loadMore方法添加加载更多逻辑
 *
 * */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Stops a second loadMore from starting while one is running; only setLoading changes it.
     */
    private boolean isLoading = false;

    private boolean isEnable = true;

    /**
     * Held weakly and read each time a load starts.
     */
    private WeakReference<Context> context;

    //滑动的方向
    private int scrollDirection = 0;


    public LoadMoreListener(WeakReference<Context> context) {
        this.context = context;
    }

    /***
     * 加载更多接口，通过接口的setLoading()来设置是否为加载中状态
     */
    public abstract void loadMore();

    /***
     * 是否加载更多
     * @return true 是 false 否
     */
    public boolean isEnable() {
        return isEnable;
    }

    /***
     * 是否加载中
     * @return true 是 false 否
     */
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //必须是滑下才会加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection > 0 && isEnable) {
            // Needs a LinearLayoutManager; any other layout manager makes this cast throw.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // Triggers only when the final item is visible. For example, with 20 items the last
            // visible position must be 19.
            if (lastVisibleItemPosition == itemCount - 1) {
                if (!isLoading) {
                    setLoading(true);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //dy>0向列表末尾滑动,dy<0向列表开头滑动,dy=0没有滑动
        scrollDirection = dy;
    }

    /***
     * 设置是否可加载更多
     * @param bEnable
     */
    public void setEnable(boolean bEnable) {
        this.isEnable = bEnable;
    }

    /***
     * 设置是否为加载中状态
     * @param loading true 加载中 false 非加载中
     */
    public void setLoading(boolean loading) {
        // Repeating the current state does nothing, so a second setLoading(true) starts no second
        // load.
        if (loading != isLoading) {
            // Set before loadMore(), so a setLoading(false) made inside loadMore() ends this load.
            isLoading = loading;
            if (loading && context.get() != null) {
                ProgressUtils.showLoadViewInPage(context.get());
                loadMore();
            } else {
                ProgressUtils.hideLoadingViewInPage();
            }
        }
    }

}
