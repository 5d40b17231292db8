package com.tuya.smart.activator.auto.ui.auto.bean;

/** A row of the lightning pairing's result: the device, and whether it joined (else its error). */
public class ActiveResultUiBean {
    private String devId;
    private String uuid;
    private String name;
    private String icon;
    private boolean success;
    private String errorCode;
    private String errorMsg;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
}
