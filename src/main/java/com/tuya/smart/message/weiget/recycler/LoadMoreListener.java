/*
 * Starts paging when the user scrolls a linear list to its end. onScrolled records the latest
 * vertical delta. A load starts when scrolling then settles to idle after a downward move, the
 * listener is enabled, and the last visible item is the adapter's last; setLoading(true) then
 * shows a page loading view and calls the subclass's loadMore(). The caller ends the load with
 * setLoading(false), which hides the view and allows the next load.
 */
package com.tuya.smart.message.weiget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.component.ProgressUtils;

import java.lang.ref.WeakReference;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    public abstract void loadMore();

    private boolean isLoading = false;
    private boolean isEnable = true;
    /**
     * Last dy from onScrolled; a positive value means the content moved toward its end, so going
     * idle after an upward scroll never starts a load.
     */
    private int scrollDirection = 0;
    private WeakReference<Context> context;

    public LoadMoreListener(WeakReference<Context> context) {
        this.context = context;
    }


    public boolean isEnable() {
        return isEnable;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection > 0 && isEnable) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            // With 20 items, a load starts only when position 19 is the last visible one.
            if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
                if (!isLoading) {
                    setLoading(true);
                }
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDirection = dy;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setLoading(boolean loading) {
        if (loading == isLoading)
            return;
        // Set before loadMore(), so a setLoading(false) made inside loadMore() ends this load.
        isLoading = loading;

        // If the weakly held context has been collected, the flag still becomes true, but the
        // loading view is hidden and loadMore() is not called.
        if (loading && context.get() != null) {
            ProgressUtils.showLoadViewInPage(context.get());
            loadMore();
        } else {
            ProgressUtils.hideLoadingViewInPage();
        }

    }

}
