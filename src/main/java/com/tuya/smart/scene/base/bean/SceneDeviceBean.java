package com.tuya.smart.scene.base.bean;

/** A device's entry in a scene log, with the time it was reached. */
public class SceneDeviceBean {
    private String devId;
    private long time;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
