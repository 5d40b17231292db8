// Stand-in for the cloud SDK (not served): one room's calls (answered by the local cloud).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaRoom {
    void updateRoom(String name, IResultCallback callback);

    void addDevice(String devId, IResultCallback callback);

    void addGroup(long groupId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    void removeGroup(long groupId, IResultCallback callback);

    void moveDevGroupListFromRoom(List<?> list, IResultCallback callback);
}
