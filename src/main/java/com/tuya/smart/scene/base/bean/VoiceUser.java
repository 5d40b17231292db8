package com.tuya.smart.scene.base.bean;

/** A home member a call or message action reaches. */
public class VoiceUser {
    private long uid;
    private String name;
    private String mobile;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
