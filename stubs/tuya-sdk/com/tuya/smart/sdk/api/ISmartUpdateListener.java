// Stand-in for the cloud SDK (not served): ISmartUpdateListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface ISmartUpdateListener {
    void onCollectionsUpdateListener();

    void onSmartUpdateListener();
}
