/*
 * Mutable holder that pairs a device id with a room name and a group id; the constructor sets all
 * three fields, and each field has a plain getter and setter.
 */
package com.tuya.smart.panel.base.model;

public class PositionChangedModel {
    private String devId;
    private String roomName;
    private long groupId;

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
