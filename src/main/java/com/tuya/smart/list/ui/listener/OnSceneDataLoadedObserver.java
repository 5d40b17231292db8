package com.tuya.smart.list.ui.listener;

/** Told when the scene lists have loaded. */
public interface OnSceneDataLoadedObserver {
    void onDataLoaded();
}
