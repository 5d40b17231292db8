package com.tuya.smart.homepage.security.api;

/** Told when the security icon is shown or hidden. */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
