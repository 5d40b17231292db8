package com.tuya.smart.scene.base.bean;

/** One choice of an operation list: its key and texts, whether it is chosen, and a virtual (duration) choice's value. */
public class OperateBean {
    private Object key;
    private String title;
    private String subTitle;
    private boolean choose;
    private boolean virtualOperate;
    private String virtualValue;

    public Object getKey() { return key; }
    public void setKey(Object key) { this.key = key; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    public boolean isVirtualOperate() { return virtualOperate; }
    public void setVirtualOperate(boolean virtualOperate) { this.virtualOperate = virtualOperate; }
    public String getVirtualValue() { return virtualValue; }
    public void setVirtualValue(String virtualValue) { this.virtualValue = virtualValue; }
}
