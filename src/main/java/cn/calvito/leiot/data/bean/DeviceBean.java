/*
 * Holds one device's identity, dp state map and online and heartbeat timing. The display name is
 * kept in the SDK key-value store under "data#name:" plus the device id: setDevId loads it, reName
 * saves it and re-registers the bean with IDataManger, and onDeleteData erases it. A reply
 * recorded through setLastRecTime marks the device online and resets heartBeatTime. The group,
 * room, dp and delete operations have empty bodies here, so they do nothing unless a subclass
 * overrides them.
 */
package cn.calvito.leiot.data.bean;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteDeviceCallback;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.smart.LeIoTSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    //设备id
    public String devId;
    //设备易读名称
    public String name;
    //设备类型
    public int type = -1;
    //设备子类型
    public int devSubType;
    //模块类型
    public int moduleType;
    //产品ID
    public String pid = "";
    //是否是网关设备
    public boolean isGwDev = false;
    //设备mac地址
    public String mac;
    //设备状态
    public Map<Integer, Object> dps = new HashMap<>();
    //是否在线
    protected boolean isOnline = false;
    //心跳时间
    private int heartBeatTime = 0;
    //最后一次接收到回复的时间
    protected long lastRecTime = 0;
    //最后一次收到心跳包的时间
    protected long lastHearBeatTime = 0;
    //版本信息
    private LeVerInfo leVerInfo;

    public String getDevId() {
        return devId;
    }

    public int getDevSubType() {
        return devSubType;
    }

    public Map<Integer, Object> getDps() {
        return dps;
    }

    public int getHeartBeatTime() {
        return heartBeatTime;
    }

    public long getLastHearBeatTime() {
        return lastHearBeatTime;
    }

    public long getLastRecTime() {
        return lastRecTime;
    }

    public LeVerInfo getLeVerInfo() {
        return leVerInfo;
    }

    public String getMac() {
        return mac;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    /**
     * Records the current wall-clock time in milliseconds as the last heartbeat.
     */
    public void heartBeat() {
        this.lastHearBeatTime = System.currentTimeMillis();
    }

    public boolean isGwDev() {
        return isGwDev;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Removes the stored name, so a later bean with the same devId falls back to the default name.
     */
    public void onDeleteData() {
        LeIoTSdk.getInstance().getSdkKV().remove("data#name:" + getDevId());
    }

    /**
     * The name is written to storage before the field. The bean is then re-added to IDataManger
     * when that service is registered; with none registered, only the storage and the field
     * change.
     */
    public void reName(String name) {
        LeIoTSdk.getInstance().getSdkKV().putString("data#name:" + getDevId(), name);
        setName(name);
        IDataManger iDataManger = PluginManager.service(IDataManger.class);
        if (iDataManger != null) {
            iDataManger.addDeviceBean(this);
        }
    }

    /**
     * The name key is built from the new devId, so this replaces any name set earlier with the
     * stored one, or "未命名" when none is stored; call setName after this, not before.
     */
    public void setDevId(String devId) {
        this.devId = devId;
        this.name = LeIoTSdk.getInstance().getSdkKV().getString("data#name:" + this.devId, "未命名");
    }

    public void setDevSubType(int devSubType) {
        this.devSubType = devSubType;
    }

    public void setDps(Map<Integer, Object> dps) {
        this.dps = dps;
    }

    public void setGwDev(boolean gwDev) {
        isGwDev = gwDev;
    }

    public void setHeartBeatTime(int heartBeatTime) {
        this.heartBeatTime = heartBeatTime;
    }

    public void setLastHearBeatTime(long lastHearBeatTime) {
        this.lastHearBeatTime = lastHearBeatTime;
    }

    /**
     * Besides storing the time, this zeroes heartBeatTime and sets the device online.
     */
    public void setLastRecTime(long lastRecTime) {
        this.lastRecTime = lastRecTime;
        heartBeatTime = 0;
        setOnline(true);
    }

    /**
     * pid is derived from the version info; for example, a getPid() of 12 gives "12". A null info
     * keeps the current pid.
     */
    public void setLeVerInfo(LeVerInfo leVerInfo) {
        this.leVerInfo = leVerInfo;
        if (leVerInfo != null) {
            this.pid = leVerInfo.getPid() + "";
        }
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "devId='" + devId + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", devSubType=" + devSubType +
                ", moduleType=" + moduleType +
                ", pid='" + pid + '\'' +
                ", isGwDev=" + isGwDev +
                ", mac='" + mac + '\'' +
                ", dps=" + dps +
                ", isOnline=" + isOnline +
                ", lastRecTime=" + lastRecTime +
                ", leVerInfo=" + leVerInfo +
                '}';
    }

    public void addToGroupBean(GroupBean groupBean) {

    }

    public void addToRoomBean(RoomBean room) {

    }

    public void delGroupBean(GroupBean groupBean) {

    }

    public void delRoomBean(RoomBean room) {

    }

    public String getDetailStr() {
        return "";
    }

    public void initDps(Map<Integer, Object> dps) {

    }

    public void onDelete(IDeleteDeviceCallback iDeleteDeviceCallback) {

    }

    public void parasToDps(Object data) {

    }

    public void queryDp(DpBean dpBean) {

    }

    /**
     * Does nothing here. LeRoomManger.controlRoom calls this with a null callback for module types
     * that have no room control callback.
     */
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {

    }

    public void sendDps(List<DpBean> dpBeans, IControlCallback iControlCallback) {

    }
}
