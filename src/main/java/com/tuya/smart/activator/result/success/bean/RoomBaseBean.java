/*
 * Mutable holder for a room's id, its name and the ids of the devices it lists.
 */
package com.tuya.smart.activator.result.success.bean;

import java.util.List;

public class RoomBaseBean {
    private long roomId;
    private String roomName;
    private List<String> deviceIdList;

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getDeviceIdList,
     * which returns null until this is called.
     */
    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
