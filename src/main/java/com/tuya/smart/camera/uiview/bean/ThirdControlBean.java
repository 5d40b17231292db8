package com.tuya.smart.camera.uiview.bean;

/**
 * A third-party control service (a voice assistant, ...) that devices can be linked to: shown for a
 * device whose attribute bits hold its attribute sign.
 */
public class ThirdControlBean {
    private String name;
    private String url;
    private int attributeSign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }
}
