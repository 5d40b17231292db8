package com.tuya.smart.homepage.api;

/** A page of the home (the home fragment) that tells whether it is on screen: pop-ups and scans wait for it. */
public interface VisibleContainer {

    boolean isContainerVisible();
}
