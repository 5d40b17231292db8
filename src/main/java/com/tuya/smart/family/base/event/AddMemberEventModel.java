package com.tuya.smart.family.base.event;

/** Posted on the SDK's event bus when a member has been added to a family. */
public class AddMemberEventModel {

    private final long homeId;

    public AddMemberEventModel(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
