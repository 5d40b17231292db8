package com.tuya.smart.commonbiz.bean;

/** A device or group to remove, by its id. */
public class DeviceRemovedBean {
    private final String devOrGroupId;
    private final boolean group;

    public DeviceRemovedBean(String devOrGroupId, boolean group) {
        this.devOrGroupId = devOrGroupId;
        this.group = group;
    }

    public String getDevOrGroupId() {
        return devOrGroupId;
    }

    public boolean isGroup() {
        return group;
    }
}
