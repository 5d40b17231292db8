package com.tuya.smart.panel.base.view.horizontalPage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Makes a horizontal list scroll a page (its width) at a time and tells which page is shown. */
public class PagingScrollHelper {

    /** Told when another page is shown. */
    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mListener;
    private int mPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                int width = view.getWidth();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || width == 0) {
                    return;
                }
                int offset = view.computeHorizontalScrollOffset();
                int page = Math.round(offset / (float) width);
                int target = page * width;
                if (target != offset) {
                    view.smoothScrollBy(target - offset, 0);
                }
                if (page != mPage) {
                    mPage = page;
                    if (mListener != null) {
                        mListener.onPageChange(page);
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mListener = listener;
    }

    public int getPageCount() {
        if (mRecyclerView == null || mRecyclerView.getWidth() == 0) {
            return 0;
        }
        return (int) Math.ceil(mRecyclerView.computeHorizontalScrollRange() / (float) mRecyclerView.getWidth());
    }

    /** Back to the first page. */
    public void reset() {
        mPage = 0;
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
