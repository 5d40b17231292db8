package com.syteno.stencil.bean;

/**
 * How a device action shows in the scene editor: the device, its name, the action's text, icon
 * and the device's state (offline, not reachable).
 */
public class SceneDeviceTaskBean {
    private String devId;
    private String title;
    private String subTitle;
    private String iconUrl;
    private String status;

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
