// Stand-in for the cloud SDK (not served): ITuyaZigbeeGroup, written from its callers. A gateway's
// (Zigbee) group is kept on the gateway device itself: not served by the local cloud.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.List;

public interface ITuyaZigbeeGroup {
    default void addDeviceToGroup(String gwId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addDeviceToGroup", gwId, devIds, localId, callback); }

    default void delDeviceToGroup(String gwId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("delDeviceToGroup", gwId, devIds, localId, callback); }

    default void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateGroupDeviceList", homeId, devIds, callback); }
}
