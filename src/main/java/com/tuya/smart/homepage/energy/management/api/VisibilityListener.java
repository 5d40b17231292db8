package com.tuya.smart.homepage.energy.management.api;

/** Told when the energy management icon is shown or hidden. */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
