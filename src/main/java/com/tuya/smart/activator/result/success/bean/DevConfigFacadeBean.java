/*
 * Holds the outcome of configuring one device as plain mutable properties: identifiers, display
 * name and icon, and error and failure details, read and written only through its getters and
 * setters.
 */
package com.tuya.smart.activator.result.success.bean;

public class DevConfigFacadeBean {
    private String devId;
    private String devUUID;
    private String name;
    /**
     * errorCode and failStatus are independent Strings, and nothing here keeps them consistent
     * with each other.
     */
    private String errorCode;
    private String iconUrl;
    private String failStatus;
    /**
     * Left unset, type reads as 0 and every String property reads as null.
     */
    private int type;

    public String getDevId() {
        return devId;
    }

    public String getDevUUID() {
        return devUUID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getFailStatus() {
        return failStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevUUID(String devUUID) {
        this.devUUID = devUUID;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFailStatus(String failStatus) {
        this.failStatus = failStatus;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
