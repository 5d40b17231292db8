package com.tuya.smart.panel.usecase.panelmore.bean;

/** A third-party control service (a voice assistant, ...) that devices can be linked to. */
public class ThirdControlInnerBean {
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
