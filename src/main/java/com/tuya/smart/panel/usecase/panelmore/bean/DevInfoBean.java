package com.tuya.smart.panel.usecase.panelmore.bean;

/**
 * A device's information as the cloud gives it: its id and name, its Wi-Fi signal strength, its
 * addresses (IP on the local network, public IP, MAC) and its other properties (meta: ICCID, Zigbee
 * channel, ...).
 */
public class DevInfoBean {
    private String devId;
    private String name;
    private Object devStrength;
    private String lanIp;
    private String ip;
    private String mac;
    private java.util.Map<String, Object> meta;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDevStrength() {
        return devStrength;
    }

    public void setDevStrength(Object devStrength) {
        this.devStrength = devStrength;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public java.util.Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(java.util.Map<String, Object> meta) {
        this.meta = meta;
    }
}
