package com.tuya.smart.commonbiz.api.family;

/** Told when the current home is shifted to another. */
public interface OnFamilyChangeObserver {
    void onFamilyShift(long homeId, String homeName);
}
