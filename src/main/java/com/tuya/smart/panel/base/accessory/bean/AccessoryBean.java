package com.tuya.smart.panel.base.accessory.bean;

/** An accessory (fitting) of a device as the cloud lists it: its key and the kind of business it belongs to. */
public class AccessoryBean {
    private String key;
    private int bizType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
