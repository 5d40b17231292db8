package com.tuya.smart.message.base.bean.line;

/** A device that may send its alarms through LINE Notify (tuya.m.group.support.push.device.list), and whether it does. */
public class LinePushDeviceBean {

    private String devId;
    private String name;
    private String iconUrl;
    private boolean checked;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
