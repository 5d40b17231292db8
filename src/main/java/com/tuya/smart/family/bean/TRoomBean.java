package com.tuya.smart.family.bean;

import java.util.ArrayList;
import java.util.List;

/** A room of a family with the devices and groups in it. */
public class TRoomBean implements java.io.Serializable {

    private long roomId;
    private String name;
    private String background;
    private ArrayList<DeviceInRoomBean> ids;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ArrayList<DeviceInRoomBean> getIds() {
        return ids;
    }

    public void setIds(List<DeviceInRoomBean> ids) {
        this.ids = ids == null || ids instanceof ArrayList ? (ArrayList<DeviceInRoomBean>) ids : new ArrayList<>(ids);
    }
}
