package com.tuya.smart.ipc.ap.bean;

/**
 * The camera's own access point (AP mode), as the camera reports it and as the app asks for it: whether the
 * camera is in AP mode (isAp 1) and how far (apStatus: 2 on, 3 off), whether to switch it on (apEnable 1) or off
 * (0) with the network's name and password, and the camera's answer (errcode 0: done).
 */
public class APBean {
    private int isAp;
    private int apStatus;
    private int apEnable;
    private String apssid;
    private String appwd;
    private int errcode;

    public int getIsAp() {
        return isAp;
    }

    public void setIsAp(int isAp) {
        this.isAp = isAp;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public int getApEnable() {
        return apEnable;
    }

    public void setApEnable(int apEnable) {
        this.apEnable = apEnable;
    }

    public String getApssid() {
        return apssid;
    }

    public void setApssid(String apssid) {
        this.apssid = apssid;
    }

    public String getAppwd() {
        return appwd;
    }

    public void setAppwd(String appwd) {
        this.appwd = appwd;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
