package com.tuya.smart.jsbridge.base;

/** Lets the container's host route an app-scheme link itself; true when it did. */
public interface URLInterceptor {
    boolean routeExecute(String url);
}
