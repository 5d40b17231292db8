package com.tuya.smart.panel.base.bean;

/**
 * A third-party control service (a voice assistant, ...) that a device can be linked to, as the
 * panel's "more" menu shows it: shown for a device whose attribute bits hold its attribute sign, a
 * click opens its url.
 */
public class ThirdControlBean {
    private int id;
    private String name;
    private String icon;
    private String url;
    private String remark;
    private String group;
    private String attributeKey;
    private int attributeSign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }
}
