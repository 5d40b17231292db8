package com.tuya.smart.commonbiz.api.family;

/** Told when the home page's toolbar is to be shown or hidden. */
public interface OnFamilyUpdateToolBarObserver {
    void onToolbarUpdate(boolean show);
}
