package com.tuya.smart.homepage.simple;

/** Told by SimpleFamilyIdLogic when the home page's current home changes. */
public interface OnFamilyChange {

    void onFamilyChange(long familyId);
}
