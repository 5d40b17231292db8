package com.tuya.smart.commonbiz.shortcut.device.domain.model;

/** The family (the cloud calls it a group) that a device belongs to, as tuya.m.device.family.get answers. */
public class GroupBean {
    private long groupId;
    private String name;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
