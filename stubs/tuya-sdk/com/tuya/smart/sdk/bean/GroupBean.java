// Stand-in for the cloud SDK (not served): GroupBean: a group of devices controlled together.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBean {
    private long id;
    private String name;
    private String iconUrl;
    private String productId;
    private String category;
    private String meshId;
    private String localId;
    private String localKey;
    private String pv;
    private int groupType;
    private int type;
    private int displayOrder;
    private int homeDisplayOrder;
    private long time;
    private boolean share;
    private boolean standard;
    private boolean isOnline = true;
    private List<DeviceBean> deviceBeans = new ArrayList<>();
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, String> dpCodes = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getLocalId() { return localId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public void setHomeDisplayOrder(int homeDisplayOrder) { this.homeDisplayOrder = homeDisplayOrder; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isShare() { return share; }
    public void setShare(boolean share) { this.share = share; }
    public boolean isStandard() { return standard; }
    public void setStandard(boolean standard) { this.standard = standard; }
    public boolean getIsOnline() { return isOnline; }
    public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
    public List<DeviceBean> getDeviceBeans() { return deviceBeans; }
    public void setDeviceBeans(List<DeviceBean> deviceBeans) { this.deviceBeans = deviceBeans; }
    public int getDeviceNum() { return deviceBeans.size(); }
    public List<String> getDevIds() {
        List<String> ids = new ArrayList<>();
        for (DeviceBean d : deviceBeans) ids.add(d.getDevId());
        return ids;
    }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Map<String, String> getDpCodes() { return dpCodes; }
    public Map<String, String> getDpName() { return dpName; }
}
