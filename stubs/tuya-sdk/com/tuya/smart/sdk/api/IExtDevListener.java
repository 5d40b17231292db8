// Stand-in for the cloud SDK (not served): IExtDevListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DpsInfoBean;

public interface IExtDevListener {
    void onDevInfoUpdate(String devId);
    void onDpUpdate(String devId, DpsInfoBean dpsInfoBean);
    void onNetworkStatusChanged(String devId, boolean status);
    void onRemoved(String s);
    void onStatusChanged(String devId, boolean online);
}
