package com.tuya.smart.homepage.api;

/** What the home page is told by the other bundles: its devices, rooms or families changed. */
public interface HomepageServiceListener {
    void onFamilyDevsChanged();

    void onRoomRelationChanged();

    void onCreateFamilySuccess();
}
