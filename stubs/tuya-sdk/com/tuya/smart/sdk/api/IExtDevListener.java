// Stand-in for the cloud SDK (not served): IExtDevListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DpsInfoBean;

/** A device listener told of its data points with their source and times (DpsInfoBean). */
public interface IExtDevListener extends IDevListener {
    /** A plain report is the device's own data points, with no time stamps. */
    @Override
    default void onDpUpdate(String devId, String dpStr) { onDpUpdate(devId, new DpsInfoBean(dpStr)); }

    void onDevInfoUpdate(String devId);
    void onDpUpdate(String devId, DpsInfoBean dpsInfoBean);
    void onNetworkStatusChanged(String devId, boolean status);
    void onRemoved(String s);
    void onStatusChanged(String devId, boolean online);
}
