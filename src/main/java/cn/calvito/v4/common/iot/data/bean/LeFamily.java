/*
 * Base for a family: its id, name, location, coordinates, members, admin flag and invite state,
 * plus one DataBean each for rooms, devices, scenes, PcView pairs and groups. Those DataBeans are
 * created with the family and post their own change events, so edits through them reach EventBus
 * subscribers. Identity is the familyId: hashCode uses it and equals compares hash codes. The
 * family operations declared by FamilyManagement are left to subclasses.
 */
package cn.calvito.v4.common.iot.data.bean;

import cn.calvito.v4.common.iot.data.familymanage.FamilyManagement;
import cn.calvito.v4.commonsdk.adapter.StringPair;

import java.util.ArrayList;
import java.util.List;

public abstract class LeFamily implements FamilyManagement {
    /**
     * Invite states stored in familyState; the default of 2 equals ACCEPT.
     */
    public static final int ACCEPT = 2;
    public static final int REJECT = 3;
    public static final int WAITING = 1;
    private boolean isAdmin = false;
    private long familyId;
    private int familyState = 2;
    private double lat;
    private String location;
    private double lon;
    private List<LeUserInfo> members;
    private String name;
    private DataBean<Long, LeRoom> roomData = new DataBean<>(DataType.Room);
    private DataBean<Object, LeDevice> deviceData = new DataBean<>(DataType.Device);
    private DataBean<Object, LeScene> sceneData = new DataBean<>(DataType.Scene);
    private DataBean<String, StringPair> pcViewHashMap = new DataBean<>(DataType.PcView);
    private DataBean<Object, LeGroup> groupData = new DataBean<>(DataType.Group);

    public LeFamily() {
    }

    /**
     * Each of the five collections posts one clear event, and only if it held entries.
     */
    public void clearData() {
        this.roomData.clear();
        this.deviceData.clear();
        this.sceneData.clear();
        this.pcViewHashMap.clear();
        this.groupData.clear();
    }

    @Override
    public boolean equals(Object obj) {
        return hashCode() == obj.hashCode();
    }

    /**
     * A null list gives an empty list, and ids with no device are skipped. Lookup uses the String
     * itself as the key, so a device matches only if it was stored under an equal String key.
     */
    public List<LeDevice> getDeviceByIds(List<String> list) {
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        for (String str : list) {
            LeDevice leDevice = getDeviceData().get(str);
            if (leDevice != null) {
                arrayList.add(leDevice);
            }
        }
        return arrayList;
    }

    public DataBean<Object, LeDevice> getDeviceData() {
        return this.deviceData;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public int getFamilyState() {
        return this.familyState;
    }

    public DataBean<Object, LeGroup> getGroupData() {
        return this.groupData;
    }

    public double getLat() {
        return this.lat;
    }

    public String getLocation() {
        return this.location;
    }

    public double getLon() {
        return this.lon;
    }

    public List<LeUserInfo> getMembers() {
        return this.members;
    }

    public String getName() {
        return this.name;
    }

    public DataBean<String, StringPair> getPcViewHashMap() {
        return this.pcViewHashMap;
    }

    public DataBean<Long, LeRoom> getRoomData() {
        return this.roomData;
    }

    public DataBean<Object, LeScene> getSceneData() {
        return this.sceneData;
    }

    @Override
    public int hashCode() {
        return new Long(this.familyId).hashCode();
    }

    public boolean isAdmin() {
        return this.isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setFamilyState(int i) {
        this.familyState = i;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMembers(List<LeUserInfo> list) {
        this.members = list;
    }

    public void setName(String str) {
        this.name = str;
    }

    // Orders rooms by their position; rooms without a matching position are appended
    public List<LeRoom> sortRooms() {
        // The list comes fresh from getList in insertion order, so removing from it leaves
        // roomData untouched, and the caller gets a new list.
        List<LeRoom> list = getRoomData().getList();
        if (list != null) {
            synchronized (list) {
                int size = list.size();
                ArrayList arrayList = new ArrayList();
                // For each position from 0 to size-1, the first remaining room with that pos is
                // moved over. Example: rooms with pos 2, 0 and 5 give 0, then 2 (nothing matches
                // 1), and the pos-5 room lands in the appended rest; a second room with an already
                // taken pos is appended too, in insertion order.
                for (int i = 0; i < size; i++) {
                    for (int index = 0; index < list.size(); index++) {
                        LeRoom leRoom = list.get(index);
                        if (leRoom.getPos() == i) {
                            arrayList.add(leRoom);
                            list.remove(index);
                            break;
                        }
                    }
                }
                arrayList.addAll(list);
                list = arrayList;
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "LeFamily{familyId=" + this.familyId + ", name='" + this.name + "', location='" + this.location + "', members=" + this.members + '}';
    }

    /**
     * The int id widens to long; members, location and coordinates stay unset.
     */
    public LeFamily(int i, String str) {
        this.familyId = i;
        this.name = str;
    }
}
