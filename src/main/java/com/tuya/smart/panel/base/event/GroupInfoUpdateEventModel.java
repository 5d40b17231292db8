package com.tuya.smart.panel.base.event;

/**
 * A group's information (by its id) changed.
 */
public class GroupInfoUpdateEventModel {
    private final long groupId;

    public GroupInfoUpdateEventModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
