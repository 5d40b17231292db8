package com.tuya.smart.uispecs.component.swipetoloadlayout;

/** Told when the user pulls a SwipeToLoadLayout's content down to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
