// Stand-in for the cloud SDK (not served): one group's calls (answered by the local cloud).
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void publishDps(String dps, IResultCallback callback);

    /** The local cloud has one way to a group's devices, whatever the mode. */
    default void publishDps(String dps, String mode, IResultCallback callback) { publishDps(dps, callback); }

    void publishDpCodes(Map<String, Object> dpCodes, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void updateDeviceList(java.util.List<String> devIds, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    default void addDevice(String devId, IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addDevice", devId, callback); }

    default void removeDevice(String devId, IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeDevice", devId, callback); }

    void onDestroy();

    /** A group's reports with its online and network states (no radio here: only the data point, info and removal reports come). */
    interface ITuyaGroupListener extends IGroupListener {
        void onStatusChanged(long groupId, boolean online);

        void onNetworkStatusChanged(long groupId, boolean status);

        default void onDpCodeUpdate(long groupId, java.util.Map<String, Object> dpCodeMap) { }
    }
}
