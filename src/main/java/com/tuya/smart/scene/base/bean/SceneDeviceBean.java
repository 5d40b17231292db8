package com.tuya.smart.scene.base.bean;

/** A device in the scene's device picker: its id, name, room and icon, and when it was added. */
public class SceneDeviceBean {
    private String devId;
    private long time;
    private String name;
    private String roomName;
    private String iconUrl;
    private boolean online;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
}
