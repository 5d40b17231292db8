package cn.calvito.v4.common.iot.data.bean;

import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of devices of one type in a room, controlled together; the cloud module's group
 * shows and controls it.
 */
public abstract class LeGroup implements Recyclable, Comparable<LeGroup> {
    private Object groupId;
    private String name;
    private long roomId;
    private String roomName;
    private int pos;
    private Object obj;
    private DeviceType dataType;
    private int type;
    private List<LeDevice> devices = new ArrayList<>();
    private boolean select;

    public abstract void convert(ViewFinder viewFinder);

    public abstract int getItemLayoutId();

    public void checkoutStatus() {
    }

    @Override
    public void onRecyce() {
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public DeviceType getDataType() {
        return dataType;
    }

    public void setDataType(DeviceType dataType) {
        this.dataType = dataType;
    }

    public List<LeDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<LeDevice> devices) {
        this.devices = devices;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Groups are listed by name. */
    @Override
    public int compareTo(LeGroup other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareTo(b);
    }
}
