/*
 * Room record stored through Room, keyed by roomId, holding the display position, the two mesh
 * room ids, a name, the owner mac and the ids of its groups and devices. Both id lists are stored
 * through LeDataTypeConverters. Rooms sort by pos in ascending order. The device and delete
 * operations have empty bodies.
 */
package cn.calvito.leiot.data.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import cn.calvito.leiot.data.utils.LeDataTypeConverters;

import java.util.ArrayList;
import java.util.List;

@Entity
public class RoomBean implements Comparable<RoomBean> {
    /**
     * Set by the caller, not generated; it is protected along with the mesh ids so subclasses such
     * as AllRoomBean can assign them directly.
     */
    @PrimaryKey
    protected int roomId;
    /**
     * Sole ordering key for compareTo; LeRoomManger gives a new room the count of rooms cached
     * before it.
     */
    private int pos;
    protected int miveRenRoomId;
    protected int bleMeshRoomId;
    private String name;
    @TypeConverters(LeDataTypeConverters.class)
    private List<Integer> groupIds = new ArrayList<>();
    @TypeConverters(LeDataTypeConverters.class)
    private List<String> devIds = new ArrayList<>();
    private String belongMac;

    public RoomBean(String name) {
        this.name = name;
    }

    public String getBelongMac() {
        return belongMac;
    }

    public int getBleMeshRoomId() {
        return bleMeshRoomId;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getMiveRenRoomId() {
        return miveRenRoomId;
    }

    public void setBelongMac(String belongMac) {
        this.belongMac = belongMac;
    }

    public void setBleMeshRoomId(int bleMeshRoomId) {
        this.bleMeshRoomId = bleMeshRoomId;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setMiveRenRoomId(int miveRenRoomId) {
        this.miveRenRoomId = miveRenRoomId;
    }

    @Override
    public String toString() {
        return "RoomBean{" +
                "roomId=" + roomId +
                ", miveRenRoomId=" + miveRenRoomId +
                ", bleMeshRoomId=" + bleMeshRoomId +
                ", name='" + name + '\'' +
                ", groupIds=" + groupIds +
                ", devIds=" + devIds +
                '}';
    }

    /**
     * Compares by pos only: pos 1 against pos 3 returns -1, and an equal pos returns 0 even for
     * different rooms.
     */
    @Override
    public int compareTo(RoomBean o) {
        if (o.getPos() > getPos()) {
            return -1;
        } else if (o.getPos() == getPos()) {
            return 0;
        } else {
            return 1;
        }
    }

    public void addDeviceToRoom(DeviceBean deviceBean) {

    }

    public void deleteRoom() {

    }

    public void removeDeviceToRoom(DeviceBean deviceBean) {

    }
}
