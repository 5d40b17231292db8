// Stand-in for the cloud SDK (not served): one home's calls (answered by the local cloud).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.List;

public interface ITuyaHome {
    /** Makes a group of the home's devices of one product; the callback gets its id. */
    void createGroup(String productId, String name, java.util.List<String> devIds, com.tuya.smart.home.sdk.callback.ITuyaResultCallback<Long> callback);

    void getHomeDetail(ITuyaHomeResultCallback callback);

    void getHomeLocalCache(ITuyaHomeResultCallback callback);

    HomeBean getHomeBean();

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, java.util.List<String> rooms, boolean overWriteRoom, IResultCallback callback);

    void dismissHome(IResultCallback callback);

    void addRoom(String name, ITuyaRoomResultCallback callback);

    void removeRoom(long roomId, IResultCallback callback);

    void queryRoomList(com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback callback);

    void sortRoom(List<Long> roomIds, IResultCallback callback);

    void createMiveRen(ITuyaResultCallback<SigMeshBean> callback);

    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<com.tuya.smart.sdk.bean.GroupDeviceBean>> callback);

    default void createCommonGroup(com.tuya.smart.home.sdk.builder.GroupCreateBuilder builder, ITuyaResultCallback<Long> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createCommonGroup", builder, callback); }

    default void createZigbeeGroup(String productId, String parentId, String name, ITuyaResultCallback<com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createZigbeeGroup", productId, parentId, name, callback); }

    default void queryZigbeeDeviceListToAddGroup(long groupId, String productId, String parentId, ITuyaResultCallback<List<com.tuya.smart.sdk.bean.GroupDeviceBean>> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryZigbeeDeviceListToAddGroup", groupId, productId, parentId, callback); }

    void createBlueMesh(String meshName, ITuyaResultCallback<?> callback);

    void registerHomeStatusListener(ITuyaHomeStatusListener listener);

    void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener);

    void registerProductWarnListener(IWarningMsgListener listener);

    void unRegisterProductWarnListener(IWarningMsgListener listener);

    void unSubscribeTopics(List<String> topics);

    void onDestroy();
}
