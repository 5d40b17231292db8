package com.tuya.smart.camera.base.bean;

/**
 * One of the app's web domains as the cloud lists them: its key (e.g. "ipc") and its domain.
 */
public class CloudUrlBean {

    private String key;
    private String appDomain;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }
}
