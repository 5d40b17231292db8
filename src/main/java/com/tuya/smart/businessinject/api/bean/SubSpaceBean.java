package com.tuya.smart.businessinject.api.bean;

/**
 * The space (room) of a home that a device or group is in.
 */
public class SubSpaceBean {
    private final long spaceId;

    public SubSpaceBean(long spaceId) {
        this.spaceId = spaceId;
    }

    public long getSpaceId() {
        return spaceId;
    }
}
