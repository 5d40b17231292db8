package com.tuya.smart.homepage.election.api;

/** Told when the election gateway icon is shown or hidden. */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
