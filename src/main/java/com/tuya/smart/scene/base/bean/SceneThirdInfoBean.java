package com.tuya.smart.scene.base.bean;

/** A third-party service an action can use (push, SMS, phone call): its name key and page url. */
public class SceneThirdInfoBean {
    private String nameKey;
    private String url;

    public String getNameKey() { return nameKey; }
    public void setNameKey(String nameKey) { this.nameKey = nameKey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
