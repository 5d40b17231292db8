package com.tuya.smart.uispecs.component.swipetoloadlayout;

/** Told when the user pulls a SwipeToLoadLayout's content up past its end to load more. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
