package com.tuya.smart.ipc.old.panelmore.bean;

/**
 * Who shared a device with the signed-in user, as the cloud answers it.
 */
public class ShareInfoBean {

    private String shareName;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
