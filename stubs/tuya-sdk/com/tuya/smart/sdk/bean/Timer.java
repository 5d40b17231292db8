// Stand-in for the cloud SDK (not served): Timer, written from its callers.
package com.tuya.smart.sdk.bean;

public class Timer {
    private String dpId;
    private Object loops;
    private Object remark;
    private int status;
    private Object time;
    private Object timerId;
    private Object value;
    private boolean appPush;
    private boolean open;

    public String getDpId() { return dpId; }
    @SuppressWarnings("unchecked")
    public <T> T getLoops() { return (T) loops; }
    @SuppressWarnings("unchecked")
    public <T> T getRemark() { return (T) remark; }
    public int getStatus() { return status; }
    @SuppressWarnings("unchecked")
    public <T> T getTime() { return (T) time; }
    @SuppressWarnings("unchecked")
    public <T> T getTimerId() { return (T) timerId; }
    @SuppressWarnings("unchecked")
    public <T> T getValue() { return (T) value; }
    public boolean isAppPush() { return appPush; }
    public boolean isOpen() { return open; }
    public void setStatus(int status) { this.status = status; }
}
