package com.tuya.smart.panelcaller.event.type;

/**
 * Posted on the SDK's event bus when a device's or group's panel is opened.
 */
public class PaneOpenEventModel {
    private final String devId;
    private final long groupId;

    public PaneOpenEventModel(String devId, long groupId) {
        this.devId = devId;
        this.groupId = groupId;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }
}
