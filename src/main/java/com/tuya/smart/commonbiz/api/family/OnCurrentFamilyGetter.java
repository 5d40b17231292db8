package com.tuya.smart.commonbiz.api.family;

/** Receives the current home's id and name once the family service knows them. */
public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long homeId, String homeName);
}
