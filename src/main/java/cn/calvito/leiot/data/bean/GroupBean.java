/*
 * Group record stored through Room, keyed by groupId, holding its parent room id, the two mesh
 * group ids, a name, the owner mac and the member device ids. The devIds list is stored through
 * LeDataTypeConverters. The add, remove and delete operations have empty bodies and change
 * nothing.
 */
package cn.calvito.leiot.data.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import cn.calvito.leiot.data.utils.LeDataTypeConverters;

import java.util.ArrayList;
import java.util.List;

@Entity
public class GroupBean {
    @PrimaryKey
    private int groupId;
    //归属于某个房间
    private int parentRoomId;
    //Sig mesh 组id
    private int miveRenGroupId;
    //蓝牙x2 组id
    private int bleMeshGroupId;
    //分组名称
    private String name;
    @TypeConverters(LeDataTypeConverters.class)
    private List<String> devIds = new ArrayList<>();
    private String belongMac;

    public String getBelongMac() {
        return belongMac;
    }

    public int getBleMeshGroupId() {
        return bleMeshGroupId;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getParentRoomId() {
        return parentRoomId;
    }

    public int getMiveRenGroupId() {
        return miveRenGroupId;
    }

    public void setBelongMac(String belongMac) {
        this.belongMac = belongMac;
    }

    public void setBleMeshGroupId(int bleMeshGroupId) {
        this.bleMeshGroupId = bleMeshGroupId;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentRoomId(int parentRoomId) {
        this.parentRoomId = parentRoomId;
    }

    public void setMiveRenGroupId(int miveRenGroupId) {
        this.miveRenGroupId = miveRenGroupId;
    }

    /**
     * Only the name is set; the ids start at 0 and devIds starts empty.
     */
    public GroupBean(String name) {
        this.name = name;
    }

    public void addDeviceToGroup(DeviceBean deviceBean) {

    }

    public void deleteGroup() {

    }

    public void removeDeviceToGroup(DeviceBean deviceBean) {

    }
}
