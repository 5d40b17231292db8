package com.tuya.smart.scene.base.bean;

/** A push channel row of the push action screen: its key, url and what the row shows. */
public class ThirdPartInfoBean {
    private String nameKey;
    private String url;
    private String title;
    private String subtitle;
    private String pushIcon;
    private String times;
    private String unableTip;

    public ThirdPartInfoBean(String nameKey, String url) {
        this.nameKey = nameKey;
        this.url = url;
    }

    public String getNameKey() { return nameKey; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getPushIcon() { return pushIcon; }
    public void setPushIcon(String pushIcon) { this.pushIcon = pushIcon; }
    public String getTimes() { return times; }
    public void setTimes(String times) { this.times = times; }
    public String getUnableTip() { return unableTip; }
    public void setUnableTip(String unableTip) { this.unableTip = unableTip; }
}
