package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;

/** A failed pairing run: code, message, mode and the device it concerns. */
public class TyDeviceActiveErrorBean {
    private String errCode;
    private String errMsg;
    private TyDeviceActiveModeEnum mode;
    private String id;
    private boolean canRetry;

    public String getErrCode() { return errCode; }
    public void setErrCode(String errCode) { this.errCode = errCode; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
    public TyDeviceActiveModeEnum getMode() { return mode; }
    public void setMode(TyDeviceActiveModeEnum mode) { this.mode = mode; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean getCanRetry() { return canRetry; }
    public boolean isCanRetry() { return canRetry; }
    public void setCanRetry(boolean canRetry) { this.canRetry = canRetry; }
}
