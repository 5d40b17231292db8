package com.tuya.smart.activator.bluescan.api.bean;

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
}
