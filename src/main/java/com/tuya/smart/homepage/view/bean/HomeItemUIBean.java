package com.tuya.smart.homepage.view.bean;

import com.tuya.smart.homepage.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A device or group as the home page's list shows it. Its id is "dev-" + the device id or "group-" + the
 * group id (ConfigUtil).
 */
public class HomeItemUIBean implements IHomeUIItem {
    /** No main switch. */
    public static final int SWITCH_NONE = 0;
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 2;

    private String id;
    private String title;
    private String iconUrl;
    private String category;
    private boolean online;
    private boolean shared;
    private boolean updating;
    private String statusTip = "";
    private String roomBelong = "";
    private final List<Long> roomBelongList = new ArrayList<>();
    private int switchStatus = SWITCH_NONE;
    private List<ClientDpUiBean> clientDpList = new ArrayList<>();
    private BleOnlineStatus bleOnlineStatus = BleOnlineStatus.INVISIBLE;
    private long activeTime;
    private long errorCode;
    private int roomSortId;
    private int clientSortId;
    private MonitorUIBean monitorUIBean;

    public static boolean isDevice(String uiId) {
        return ConfigUtil.isDevice(uiId);
    }

    public static boolean isGroup(String uiId) {
        return ConfigUtil.isGroup(uiId);
    }

    public boolean isGroup() {
        return isGroup(id);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isShared() { return shared; }
    public void setShared(boolean shared) { this.shared = shared; }
    public MonitorUIBean getMonitorUIBean() { return monitorUIBean; }
    public void setMonitorUIBean(MonitorUIBean monitorUIBean) { this.monitorUIBean = monitorUIBean; }
    public boolean isUpdating() { return updating; }
    public void setUpdating(boolean updating) { this.updating = updating; }
    public String getStatusTip() { return statusTip; }
    public void setStatusTip(String statusTip) { this.statusTip = statusTip; }
    public String getRoomBelong() { return roomBelong; }
    public void setRoomBelong(String roomBelong) { this.roomBelong = roomBelong; }
    public List<Long> getRoomBelongList() { return roomBelongList; }
    public int getSwitchStatus() { return switchStatus; }
    public void setSwitchStatus(int switchStatus) { this.switchStatus = switchStatus; }
    public List<ClientDpUiBean> getClientDpList() { return clientDpList; }
    public void setClientDpList(List<ClientDpUiBean> clientDpList) { this.clientDpList = clientDpList; }
    public BleOnlineStatus getBleOnlineStatus() { return bleOnlineStatus; }
    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) { this.bleOnlineStatus = bleOnlineStatus; }
    public long getActiveTime() { return activeTime; }
    public void setActiveTime(long activeTime) { this.activeTime = activeTime; }
    public long getErrorCode() { return errorCode; }
    public void setErrorCode(long errorCode) { this.errorCode = errorCode; }
    public int getRoomSortId() { return roomSortId; }
    public void setRoomSortId(int roomSortId) { this.roomSortId = roomSortId; }
    public int getClientSortId() { return clientSortId; }
    public void setClientSortId(int clientSortId) { this.clientSortId = clientSortId; }
}
