package com.tuya.group_usecase_api.core.result;

/** A cloud group created or saved as a whole: its id. */
public class CommonGroupResult implements IGroupResult {

    private final long groupId;

    public CommonGroupResult(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
