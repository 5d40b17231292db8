/*
 * Holds a device id, a room name and a group id, describing a device's new position as plain
 * mutable values.
 */
package com.tuya.device.base.info.api.bean;

public class PositionChangedModel {
    private String devId;
    private long groupId;
    private String roomName;

    /**
     * Arguments come as devId, roomName, groupId, which differs from the field order.
     */
    public PositionChangedModel(String devId, String roomName, long groupId) {
        this.devId = devId;
        this.roomName = roomName;
        this.groupId = groupId;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
