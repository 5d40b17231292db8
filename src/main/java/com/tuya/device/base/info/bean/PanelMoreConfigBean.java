package com.tuya.device.base.info.bean;

/** An entry of configList.json's "devBaseInfo" list: the type of a row the information screen shows. */
public class PanelMoreConfigBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
