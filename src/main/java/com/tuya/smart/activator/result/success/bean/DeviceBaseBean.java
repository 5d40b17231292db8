/*
 * Mutable holder pairing a device id with a room id and a checked flag, set and read through its
 * accessors.
 */
package com.tuya.smart.activator.result.success.bean;

public class DeviceBaseBean {
    private String devId;
    /**
     * Defaults to false, and roomId to 0, until their setters run.
     */
    private boolean isChecked;
    private long roomId;

    public String getDevId() {
        return devId;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
