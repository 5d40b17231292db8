package com.tuya.smart.scene.base.bean;

/** A push channel row of the push action screen: its key, url and what the row shows. */
public class ThirdPartInfoBean {
    private String nameKey;
    private String url;
    private String title;
    private String subtitle;
    private int pushIcon;
    private int times;
    private String unableTip;
    private boolean checked;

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
    public int getPushIcon() { return pushIcon; }
    public void setPushIcon(int pushIcon) { this.pushIcon = pushIcon; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public String getUnableTip() { return unableTip; }
    public void setUnableTip(String unableTip) { this.unableTip = unableTip; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
