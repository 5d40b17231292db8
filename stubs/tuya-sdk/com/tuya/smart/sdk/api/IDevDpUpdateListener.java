// Stand-in for the cloud SDK (not served): IDevDpUpdateListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface IDevDpUpdateListener {
    void onDpUpdate(String devId, String dpStr);
}
