package com.tuya.smart.activator.bluescan.api.bean;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * A device found by a scan or search: what the radio reported (a lightning search bean, a
 * Bluetooth scan bean or a device of the home) with the name and icon shown for it.
 */
public class TyDiscoverDeviceData implements java.io.Serializable {
    private transient Object originData;
    private String deviceName;
    private String deviceIcon;
    private TyDeviceBlueActiveTypeEnum localDeviceType;
    private int positionInList;
    private TyDeviceStateEnum deviceState = TyDeviceStateEnum.DEVICE_ADD_STATE;
    private int process;
    private boolean supportLightning;
    private boolean supportPlugPlay;
    // what the radio reported: copied from it, or set one by one (a later report of the same device)
    private String id;
    private String name;
    private String uuid;
    private String mac;
    private String productId;
    private String serviceId;
    private String configType;
    private String address;
    private String providerName;
    private String data;
    private int flag;
    private int deviceType;
    private boolean isbind;

    public TyDiscoverDeviceData() {
    }

    public TyDiscoverDeviceData(Object originData, String deviceName, String deviceIcon) {
        this.originData = originData;
        this.deviceName = deviceName;
        this.deviceIcon = deviceIcon;
        if (originData instanceof LightningSearchBean) {
            LightningSearchBean l = (LightningSearchBean) originData;
            uuid = l.uuid;
            mac = l.mac;
            productId = l.pid;
            serviceId = l.serverId;
            supportLightning = true;
        } else if (originData instanceof ScanDeviceBean) {
            ScanDeviceBean b = (ScanDeviceBean) originData;
            id = b.getId();
            name = b.getName();
            uuid = b.getUuid();
            mac = b.getMac();
            productId = b.getProductId();
            configType = b.getConfigType();
            address = b.getAddress();
            providerName = b.getProviderName();
            flag = b.getFlag();
            deviceType = b.getDeviceType();
            isbind = b.getIsbind();
            localDeviceType = typeOf(b.getProviderName(), b.getConfigType());
        } else if (originData instanceof DeviceBean) {
            uuid = ((DeviceBean) originData).getUuid();
            productId = ((DeviceBean) originData).getProductId();
        }
    }

    /** How a Bluetooth device pairs, from who announced it and its config type (null: not a kind the scan page pairs). */
    private static TyDeviceBlueActiveTypeEnum typeOf(String provider, String configType) {
        if (BleConfigType.PROVIDER_SINGLE_BLE.getType().equals(provider)) {
            if (BleConfigType.CONFIG_TYPE_SINGLE.getType().equals(configType)) return TyDeviceBlueActiveTypeEnum.SINGLE_BLE;
            if (BleConfigType.CONFIG_TYPE_WIFI.getType().equals(configType)) return TyDeviceBlueActiveTypeEnum.BLE_WIFI;
            if (BleConfigType.CONFIG_TYPE_CAT1.getType().equals(configType)) return TyDeviceBlueActiveTypeEnum.BLE_CAT1;
            if (BleConfigType.CONFIG_TYPE_WIFI_P4_PLUS_BLE_FIRST.getType().equals(configType)) return TyDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST;
        } else if (BleConfigType.PROVIDER_MESH.getType().equals(provider)) {
            if (BleConfigType.CONFIG_TYPE_SINGLE.getType().equals(configType)) return TyDeviceBlueActiveTypeEnum.MESH_GW;
            if (configType != null && configType.startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.getType())) return TyDeviceBlueActiveTypeEnum.MESH_SUB;
        }
        return null;
    }

    public Object getOriginData() { return originData; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }

    /** How the found device pairs, as the scan that found it tells. */
    public TyDeviceBlueActiveTypeEnum getLocalDeviceType() { return localDeviceType; }
    public void setLocalDeviceType(TyDeviceBlueActiveTypeEnum localDeviceType) { this.localDeviceType = localDeviceType; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name != null ? name : deviceName; }
    public void setName(String name) { this.name = name; }
    public String getConfigType() { return configType; }
    public void setConfigType(String configType) { this.configType = configType; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public boolean getIsbind() { return isbind; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }

    /** Its row on the scan page. */
    public int getPositionInList() { return positionInList; }
    public void setPositionInList(int positionInList) { this.positionInList = positionInList; }

    public TyDeviceStateEnum getDeviceState() { return deviceState; }
    public void setDeviceState(TyDeviceStateEnum deviceState) { this.deviceState = deviceState; }

    /** The pairing's progress in percent while it is being added. */
    public int getProcess() { return process; }
    public void setProcess(int process) { this.process = process; }

    /** Whether it waits its turn to be started: asked to be added (in the process state) with no progress yet. */
    public boolean isActivatable() {
        return deviceState == TyDeviceStateEnum.DEVICE_PROCESS_STATE && process == 0;
    }

    /** Whether its pairing hands it the Wi-Fi network (a Bluetooth + Wi-Fi device). */
    public boolean isNeedWifiDevice() {
        return localDeviceType == TyDeviceBlueActiveTypeEnum.BLE_WIFI || localDeviceType == TyDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST
                || localDeviceType == TyDeviceBlueActiveTypeEnum.MESH_GW;
    }

    /** What the radio reported, as JSON (a mesh pairing reads it back as the SDK's search bean), or the data set for it. */
    public String getData() {
        return data != null ? data : JSON.toJSONString(originData);
    }

    public void setData(String data) { this.data = data; }

    /** Whether it pairs by lightning (found by the lightning search; a failed lightning run clears it). */
    public boolean supportLightning() { return supportLightning; }
    public void setIsSupportLightning(boolean supportLightning) { this.supportLightning = supportLightning; }

    /** Whether it pairs over Bluetooth alone and is handed the Wi-Fi later (plug and play), as the scan tells. */
    public boolean supportPlugPlay() { return supportPlugPlay; }
    public void setSupportPlugPlay(boolean supportPlugPlay) { this.supportPlugPlay = supportPlugPlay; }

    /** Whether it joins a mesh: a Sig mesh or mesh sub-device, or a mesh gateway. */
    public boolean isMiveRenSubOrMeshSubOrMeshGW() {
        return localDeviceType == TyDeviceBlueActiveTypeEnum.MIVEREN_SUB || localDeviceType == TyDeviceBlueActiveTypeEnum.MESH_SUB
                || localDeviceType == TyDeviceBlueActiveTypeEnum.MESH_GW;
    }
}
