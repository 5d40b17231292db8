package com.tuya.smart.jsbridge.base;

/** The host activity's lifecycle, as the web container hands it to its listeners. */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();

    void onHostStop();
}
