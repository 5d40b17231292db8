package com.tuya.smart.activator.auto.ui.discover.event.bean;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

/**
 * A found device that supports lightning pairing: either the found device itself (no service id
 * yet) or its lightning identity (uuid, mac, product, service).
 */
public class LightningUUidBean {
    private TyDiscoverDeviceData tyDiscoverDeviceData;
    private String uuid;
    private String mac;
    private String pid;
    private String serviceId;

    public LightningUUidBean(TyDiscoverDeviceData tyDiscoverDeviceData) {
        this.tyDiscoverDeviceData = tyDiscoverDeviceData;
        this.uuid = tyDiscoverDeviceData.getUuid();
        this.mac = tyDiscoverDeviceData.getMac();
        this.pid = tyDiscoverDeviceData.getProductId();
    }

    public LightningUUidBean(String uuid, String mac, String pid, String serviceId) {
        this.uuid = uuid;
        this.mac = mac;
        this.pid = pid;
        this.serviceId = serviceId;
    }

    public TyDiscoverDeviceData getTyDiscoverDeviceData() { return tyDiscoverDeviceData; }
    public String getUuid() { return uuid; }
    public String getMac() { return mac; }
    public String getPid() { return pid; }
    public String getServiceId() { return serviceId; }
}
