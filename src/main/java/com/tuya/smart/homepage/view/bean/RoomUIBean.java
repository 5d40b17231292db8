package com.tuya.smart.homepage.view.bean;

/** A room of the current home as the home page's room tabs show it, with how many items it holds. */
public class RoomUIBean {
    private long roomId;
    private String name;
    private int itemCount;

    public RoomUIBean(long roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public long getRoomId() { return roomId; }
    public String getName() { return name; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
}
