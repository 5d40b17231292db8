package com.tuya.smart.homepage.health.center.api;

/** Told whether the health centre's entrance shows. */
public interface HealthCenterEntranceVisibleChangedListener {
    void onVisibleChanged(boolean visible);
}
