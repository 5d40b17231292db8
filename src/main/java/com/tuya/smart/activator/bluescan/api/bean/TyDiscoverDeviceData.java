package com.tuya.smart.activator.bluescan.api.bean;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * A device found by a scan or search: what the radio reported (a lightning search bean, a
 * Bluetooth scan bean or a device of the home) with the name and icon shown for it.
 */
public class TyDiscoverDeviceData {
    private final Object originData;
    private String deviceName;
    private String deviceIcon;
    private TyDeviceBlueActiveTypeEnum localDeviceType;
    private int positionInList;
    private TyDeviceStateEnum deviceState = TyDeviceStateEnum.DEVICE_ADD_STATE;
    private int process;

    public TyDiscoverDeviceData(Object originData, String deviceName, String deviceIcon) {
        this.originData = originData;
        this.deviceName = deviceName;
        this.deviceIcon = deviceIcon;
    }

    public Object getOriginData() { return originData; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }

    /** How the found device pairs, as the scan that found it tells. */
    public TyDeviceBlueActiveTypeEnum getLocalDeviceType() { return localDeviceType; }
    public void setLocalDeviceType(TyDeviceBlueActiveTypeEnum localDeviceType) { this.localDeviceType = localDeviceType; }

    public String getUuid() {
        if (originData instanceof LightningSearchBean) return ((LightningSearchBean) originData).uuid;
        if (originData instanceof ScanDeviceBean) return ((ScanDeviceBean) originData).getUuid();
        if (originData instanceof DeviceBean) return ((DeviceBean) originData).getUuid();
        return null;
    }

    public String getMac() {
        if (originData instanceof LightningSearchBean) return ((LightningSearchBean) originData).mac;
        if (originData instanceof ScanDeviceBean) return ((ScanDeviceBean) originData).getMac();
        return null;
    }

    public String getProductId() {
        if (originData instanceof LightningSearchBean) return ((LightningSearchBean) originData).pid;
        if (originData instanceof ScanDeviceBean) return ((ScanDeviceBean) originData).getProductId();
        if (originData instanceof DeviceBean) return ((DeviceBean) originData).getProductId();
        return null;
    }

    public String getServiceId() {
        return originData instanceof LightningSearchBean ? ((LightningSearchBean) originData).serverId : null;
    }

    /** Its row on the scan page. */
    public int getPositionInList() { return positionInList; }
    public void setPositionInList(int positionInList) { this.positionInList = positionInList; }

    public TyDeviceStateEnum getDeviceState() { return deviceState; }
    public void setDeviceState(TyDeviceStateEnum deviceState) { this.deviceState = deviceState; }

    /** The pairing's progress in percent while it is being added. */
    public int getProcess() { return process; }
    public void setProcess(int process) { this.process = process; }

    /** Whether it can be started: waiting to be added or to be tried again. */
    public boolean isActivatable() {
        return deviceState == TyDeviceStateEnum.DEVICE_ADD_STATE || deviceState == TyDeviceStateEnum.DEVICE_RETRY_STATE;
    }

    /** Whether its pairing hands it the Wi-Fi network (a Bluetooth + Wi-Fi device). */
    public boolean isNeedWifiDevice() {
        return localDeviceType == TyDeviceBlueActiveTypeEnum.BLE_WIFI || localDeviceType == TyDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST
                || localDeviceType == TyDeviceBlueActiveTypeEnum.MESH_GW;
    }

    /** What the radio reported, as JSON (a mesh pairing reads it back as the SDK's search bean). */
    public String getData() {
        return JSON.toJSONString(originData);
    }
}
