package com.tuya.smart.panel.usecase.panelmore.bean;

/** A device's information as the cloud gives it (its id and name). */
public class DevInfoBean {
    private String devId;
    private String name;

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
}
