// Stand-in for the cloud SDK (not served): DeviceBean: a device with its data points (dps) and schema.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import java.util.Map;

public class DeviceBean {
    private int ability;
    private String appRnVersion;
    private long attribute;
    private String bv;
    private String cadv;
    private String category;
    private String categoryCode;
    private String communicationId;
    private long devAttribute;
    private long baseAttribute;
    private Map<String, Object> meta;
    private DeviceBizPropBean deviceBizPropBean;
    private int displayOrder;
    private Map<String, String> dpCodes;
    private long dpMaxTime;
    private Map<String, String> dpName;
    private long errorCode;
    private String gwType;
    private boolean hasTuyaMeshCommunication;
    private HgwBean hgwBean;
    private int homeDisplayOrder;
    private long i18nTime;
    private boolean isLocalOnline;
    private boolean isOnline;
    private String localKey;
    private String mac;
    private String meshId;
    private String nodeId;
    private java.util.List<Integer> otaUpgradeModes;
    private String ownerId;
    private Map panelConfig;
    private String parentDevId;
    private String parentId;
    private ProductBean productBean;
    private String pv;
    private boolean rnFind;
    private String runtimeEnv;
    private String schema;
    private String schemaExt;
    private Map<String, Object> skills;
    // a device whose product gives no schema has none (an empty map, as the SDK parses it)
    private Map<String, SchemaBean> schemaMap = new java.util.HashMap<>();
    private long time;
    private String timezoneId;
    private String ui;
    private Map<String, Object> uiConfig;
    private String uiName;
    private String uiPhase;
    private String uiType;
    private String uuid;
    private String verSw;
    private int wifiEnableState;
    private boolean beacon;
    private boolean bleMesh;
    private boolean bleMeshWifi;
    private boolean blueMesh;
    private boolean blueMeshWifi;
    private boolean cloudOnline;
    private boolean hasBleCommunication;
    private boolean hasHttpCommunication;
    private boolean hasLanCommunication;
    private boolean hasMiverenCommunication;
    private boolean hasMqttCommunication;
    private boolean infraredSubDev;
    private boolean infraredWifi;
    private boolean miveRen;
    private boolean miveRenWifi;
    private boolean singleBle;
    private boolean supportGroup;
    private boolean virtual;
    private boolean wifiDevice;
    private boolean zigBeeSubDev;
    private boolean zigBeeWifi;
    private ProductStandardConfig productStandardConfig;
    private com.tuya.smart.home.sdk.bean.ProductRefBean productRefBean;

    public String devId;
    public Map<String, Object> dps;
    public String iconUrl;
    public boolean isShare;
    public String name;
    public String productId;
    public int getAbility() { return ability; }
    public String getAppRnVersion() { return appRnVersion; }
    public long getAttribute() { return attribute; }
    public String getBv() { return bv; }
    public String getCadv() { return cadv; }
    public String getCategory() { return category; }
    public String getCategoryCode() { return categoryCode; }
    /** The device's category code: its own, else its product's. */
    public String getDeviceCategory() { return category != null ? category : productBean == null || productBean.getCategory() == null ? null : String.valueOf((Object) productBean.getCategory()); }
    public String getCommunicationId() { return communicationId; }
    public boolean getCommunicationOnline(CommunicationEnum arg0) { return false; }
    public long getDevAttribute() { return devAttribute; }
    public long getBaseAttribute() { return baseAttribute; }
    public void setBaseAttribute(long baseAttribute) { this.baseAttribute = baseAttribute; }
    public Map<String, Object> getMeta() { return meta; }
    public void setMeta(Map<String, Object> meta) { this.meta = meta; }
    public String getDevId() { return devId; }
    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    public int getDisplayOrder() { return displayOrder; }
    public Map<String, String> getDpCodes() { return dpCodes; }
    public long getDpMaxTime() { return dpMaxTime; }
    public Map<String, String> getDpName() { return dpName; }
    public void setDpName(Map<String, String> dpName) { this.dpName = dpName; }
    public Map<String, Object> getDps() { return dps; }
    public long getErrorCode() { return errorCode; }
    public String getGwType() { return gwType; }
    public boolean getHasTuyaMeshCommunication() { return hasTuyaMeshCommunication; }
    public HgwBean getHgwBean() { return hgwBean; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public long getI18nTime() { return i18nTime; }
    public String getIconUrl() { return iconUrl; }
    public boolean getIsLocalOnline() { return isLocalOnline; }
    public boolean getIsOnline() { return isOnline; }
    public boolean getIsShare() { return isShare; }
    public String getLocalKey() { return localKey; }
    public String getMac() { return mac; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getName() { return name; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    @SuppressWarnings("unchecked")
    public java.util.List<Integer> getOtaUpgradeModes() { return otaUpgradeModes; }
    public void setOtaUpgradeModes(java.util.List<Integer> otaUpgradeModes) { this.otaUpgradeModes = otaUpgradeModes; }
    public String getOwnerId() { return ownerId; }
    public Map getPanelConfig() { return panelConfig; }
    public String getParentDevId() { return parentDevId; }
    public void setParentDevId(String parentDevId) { this.parentDevId = parentDevId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public ProductBean getProductBean() { return productBean; }
    public String getProductId() { return productId; }
    public String getPv() { return pv; }
    /** Whether the cloud holds the device's React Native panel: its own answer, else its product's UI info's. */
    public boolean getRnFind() { return rnFind || productBean != null && productBean.getUiInfo() != null && Boolean.TRUE.equals(productBean.getUiInfo().getRnFind()); }
    public String getRuntimeEnv() { return runtimeEnv; }
    public String getSchema() { return schema; }
    public String getSchemaExt() { return schemaExt; }
    public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
    public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
        this.schemaMap = schemaMap;
        if (productBean != null) productBean.getSchemaInfo().getSchemaMap().putAll(schemaMap);
    }
    public long getTime() { return time; }
    public String getTimezoneId() { return timezoneId; }
    public String getUi() { return ui; }
    public Map<String, Object> getUiConfig() { return uiConfig; }
    public String getUiName() { return uiName; }
    public void setUiName(String uiName) { this.uiName = uiName; }
    public Map<String, Object> getSkills() { return skills; }
    public void setSkills(Map<String, Object> skills) { this.skills = skills; }
    public String getUiPhase() { return uiPhase; }
    public String getUiType() { return uiType; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getVerSw() { return verSw; }
    public void setVerSw(String verSw) { this.verSw = verSw; }
    public int getWifiEnableState() { return wifiEnableState; }
    public boolean hasConfigSubpieces() { return false; }
    public boolean hasConfigZigbee() { return false; }
    public boolean is433SubDev() { return false; }
    public boolean is433Wifi() { return false; }
    public boolean isBeacon() { return beacon; }
    public boolean isBleMesh() { return bleMesh; }
    public boolean isBleMeshWifi() { return bleMeshWifi; }
    public boolean isBlueMesh() { return blueMesh; }
    public boolean isBlueMeshWifi() { return blueMeshWifi; }
    /** A device of a Bluetooth product (capability bit 1024, from the product's pairing modes; a dual-mode one too). */
    public boolean isBluetooth() { return productBean != null && (productBean.getCapability() & 1024) != 0; }
    public boolean isCloudOnline() { return cloudOnline || isOnline; }
    public boolean isHasBleCommunication() { return hasBleCommunication; }
    public boolean isHasHttpCommunication() { return hasHttpCommunication; }
    public boolean isHasLanCommunication() { return hasLanCommunication; }
    public boolean isHasMiverenCommunication() { return hasMiverenCommunication; }
    public boolean isHasMqttCommunication() { return hasMqttCommunication; }
    public boolean isInfraredSubDev() { return infraredSubDev; }
    public boolean isInfraredWifi() { return infraredWifi; }
    public boolean isMiveRen() { return miveRen; }
    public boolean isMiveRenWifi() { return miveRenWifi; }
    public boolean isSingleBle() { return singleBle; }
    public boolean isSupportGroup() { return supportGroup; }
    public boolean isVirtual() { return virtual; }
    public boolean isWifiDevice() { return wifiDevice; }
    public boolean isZigBeeSubDev() { return zigBeeSubDev; }
    public boolean isZigBeeWifi() { return zigBeeWifi; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }
    public void setUi(String ui) { this.ui = ui; }
    public void setUiType(String uiType) { this.uiType = uiType; }
    public void setUiPhase(String uiPhase) { this.uiPhase = uiPhase; }
    public void setRnFind(boolean rnFind) { this.rnFind = rnFind; }
    public void setDevId(String devId) { this.devId = devId; }
    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) { this.deviceBizPropBean = deviceBizPropBean; }
    public void setDpCodes(Map<String, String> dpCodes) { this.dpCodes = dpCodes; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
    public void setIsShare(boolean isShare) { this.isShare = isShare; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public void setName(String name) { this.name = name; }
    public void setPanelConfig(Map panelConfig) { this.panelConfig = panelConfig; }
    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductStandardConfig(ProductStandardConfig productStandardConfig) { this.productStandardConfig = productStandardConfig; }
    public com.tuya.smart.home.sdk.bean.ProductRefBean getProductRefBean() { return productRefBean; }
    public void setProductRefBean(com.tuya.smart.home.sdk.bean.ProductRefBean productRefBean) { this.productRefBean = productRefBean; }
    public void setPv(String pv) { this.pv = pv; }
    public void setTime(long time) { this.time = time; }
}
