package com.tuya.smart.jsbridge.runtime;

/** Where the container's page is: loading, shown, or hidden behind another screen. */
public enum PageStatus {
    ON_LOAD, ON_SHOW, ON_HIDE
}
