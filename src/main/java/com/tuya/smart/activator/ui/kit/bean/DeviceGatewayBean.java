package com.tuya.smart.activator.ui.kit.bean;

/** A gateway of the home that a sub-device can join, with its room. */
public class DeviceGatewayBean {
    private String devId;
    private String devName;
    private String devIcon;
    private boolean online;
    private long roomId;
    private String roomName;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public String getDevIcon() { return devIcon; }
    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }
    public boolean isOnline() { return online; }
    public boolean getOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
}
