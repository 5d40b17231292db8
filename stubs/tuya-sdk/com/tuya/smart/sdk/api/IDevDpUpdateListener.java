// Stand-in for the cloud SDK (not served): IDevDpUpdateListener, written from its callers.
package com.tuya.smart.sdk.api;

/** A device listener told of its data points only. */
public interface IDevDpUpdateListener extends IDevListener {
    @Override
    void onDpUpdate(String devId, String dpStr);

    @Override
    default void onRemoved(String devId) { }

    @Override
    default void onStatusChanged(String devId, boolean online) { }

    @Override
    default void onNetworkStatusChanged(String devId, boolean status) { }

    @Override
    default void onDevInfoUpdate(String devId) { }
}
