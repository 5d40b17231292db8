package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

/**
 * The UI kit's pull layout around a scrolling target view: pulled down while the target is at its top it refreshes,
 * pulled up while the target is at its end it loads more (each through its listener). A finished refresh or load
 * stays finished for its complete delay, during which a new pull is not taken.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private View mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private long mRefreshCompleteDelay;
    private long mLoadMoreCompleteDelay;
    private long mBusyUntil;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTargetView(View target) {
        mTarget = target;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        mRefreshCompleteDelay = duration;
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
        mLoadMoreCompleteDelay = duration;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing && !refreshing) {
            mBusyUntil = System.currentTimeMillis() + mRefreshCompleteDelay;
        }
        mRefreshing = refreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (mLoadingMore && !loadingMore) {
            mBusyUntil = System.currentTimeMillis() + mLoadMoreCompleteDelay;
        }
        mLoadingMore = loadingMore;
    }

    private boolean canPull() {
        return mTarget != null && !mRefreshing && !mLoadingMore && System.currentTimeMillis() >= mBusyUntil;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && !mTarget.canScrollVertically(-1)) || (dy < -mTouchSlop && !mTarget.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && canPull()) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mRefreshListener != null) {
                setRefreshing(true);
                mRefreshListener.onRefresh();
            } else if (dy < -mTouchSlop && mLoadMoreListener != null) {
                setLoadingMore(true);
                mLoadMoreListener.onLoadMore();
            }
        }
        return true;
    }
}
