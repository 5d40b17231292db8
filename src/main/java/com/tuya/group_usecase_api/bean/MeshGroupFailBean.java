package com.tuya.group_usecase_api.bean;

/**
 * A device that could not be added to or removed from a group: its name, the reason shown, its
 * icon and the error code.
 */
public class MeshGroupFailBean {

    private final String name;
    private final String failReason;
    private final String iconUrl;
    private final String errorCode;

    public MeshGroupFailBean(String name, String failReason, String iconUrl, String errorCode) {
        this.name = name;
        this.failReason = failReason;
        this.iconUrl = iconUrl;
        this.errorCode = errorCode;
    }

    public String getName() {
        return name;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
