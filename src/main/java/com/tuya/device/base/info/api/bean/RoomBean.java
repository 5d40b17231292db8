/*
 * Holds a room's numeric id and name as plain mutable values.
 */
package com.tuya.device.base.info.api.bean;

public class RoomBean {
    private long roomId;
    private String name;

    public String getName() {
        return name;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
