package cn.calvito.v4.common.iot.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A room of the family: its devices and groups. Two rooms are the same room when their ids are.
 * The cloud module's room also moves the devices in the cloud.
 */
public class LeRoom {
    private long roomId;
    private String name;
    private int pos;
    private boolean select;
    private List<LeDevice> devices = new ArrayList<>();
    private List<LeGroup> groups = new ArrayList<>();

    public LeRoom() {
    }

    public LeRoom(long roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public void moveDevicesIn(List<LeDevice> list) {
        for (LeDevice device : list) {
            if (!devices.contains(device)) {
                devices.add(device);
            }
            device.setRoomName(name);
        }
    }

    public void removeDevice(List<LeDevice> list) {
        devices.removeAll(list);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LeRoom && ((LeRoom) obj).roomId == roomId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(roomId).hashCode();
    }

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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<LeDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<LeDevice> devices) {
        this.devices = devices == null ? new ArrayList<LeDevice>() : devices;
    }

    public List<LeGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<LeGroup> groups) {
        this.groups = groups == null ? new ArrayList<LeGroup>() : groups;
    }
}
