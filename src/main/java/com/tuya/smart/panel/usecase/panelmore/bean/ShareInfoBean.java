package com.tuya.smart.panel.usecase.panelmore.bean;

/** Who shared a device or group with the signed-in user, as the cloud answers it: name and phone. */
public class ShareInfoBean {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
