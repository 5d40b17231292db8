/*
 * Holds the SDK's shared in-memory state in one lazily created instance: the device, room and
 * group maps, the two Room databases and the local MAC string. LeDataManger and LeGroupManger both
 * reach it through getInstance, so a change made through one is seen by the other.
 */
package cn.calvito.leiot.data;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.dao.GroupBeanDb;
import cn.calvito.leiot.data.dao.RoomBeanDb;

import java.util.HashMap;

public class LeDataCenter {
    private static LeDataCenter instance;
    private String macStr;

    private LeDataCenter() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor leaves this as the only way to get one.
     */
    public static LeDataCenter getInstance() {
        if (instance == null) {
            instance = new LeDataCenter();
        }

        return instance;
    }


    private GroupBeanDb groupBeanDb;
    private RoomBeanDb roomBeanDb;
    /**
     * Keyed by device id. The getters hand out the live maps, so callers change this shared state
     * directly.
     */
    private HashMap<String, DeviceBean> deviceBeanHashMap = new HashMap();
    private HashMap<Integer, RoomBean> roomBeanHashMap = new HashMap();

    public GroupBeanDb getGroupBeanDb() {
        return this.groupBeanDb;
    }

    public HashMap<String, DeviceBean> getDeviceBeanHashMap() {
        return this.deviceBeanHashMap;

    }

    public HashMap<Integer, GroupBean> getGroupBeanHashMap() {
        return this.groupBeanHashMap;

    }

    private HashMap<Integer, GroupBean> groupBeanHashMap = new HashMap();

    public String getMacStr() {
        return this.macStr;
    }

    public RoomBeanDb getRoomBeanDb() {
        return this.roomBeanDb;
    }

    public HashMap<Integer, RoomBean> getRoomBeanHashMap() {
        return this.roomBeanHashMap;

    }

    public void setGroupBeanDb(GroupBeanDb groupBeanDb2) {
        this.groupBeanDb = groupBeanDb2;
    }

    public void setLocalMac(String str) {
        this.macStr = str;
    }

    public void setRoomBeanDb(RoomBeanDb roomBeanDb2) {
        this.roomBeanDb = roomBeanDb2;
    }

    /**
     * Replaces any room already stored under the same room id.
     */
    public void updateRoomBean(RoomBean roomBean) {
        getRoomBeanHashMap().put(roomBean.getRoomId(), roomBean);
    }
}
