package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;

/** A device the cloud refused to pair (code 1007 lists them). */
public class TyDeviceActiveLimitBean {
    private String id;
    private String uuid;
    private String name;
    private String iconUrl;
    private String errorCode;
    private String errorMsg;
    private TyDeviceActiveModeEnum mode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public TyDeviceActiveModeEnum getMode() { return mode; }
    public void setMode(TyDeviceActiveModeEnum mode) { this.mode = mode; }
}
