package com.tuya.smart.scene.base.bean;

/** A home member a call or message action reaches. */
public class VoiceUser {
    private long uid;
    private String username;
    private String mobile;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
