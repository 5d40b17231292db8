// Stand-in for the cloud SDK (not served): IMeshDevListener, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {
    void onDevInfoUpdate(String devId);
    void onDpUpdate(String devId, String dpId, boolean isLanMode);
    void onNetworkStatusChanged(String devId, boolean status);
    void onRawDataUpdate(byte[] data);
    void onRemoved(String devId);
    void onStatusChanged(List<String> devOnline, List<String> devOffline, String bindId);
}
