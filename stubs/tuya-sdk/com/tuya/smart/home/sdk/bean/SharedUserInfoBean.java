// Stand-in for the cloud SDK (not served): SharedUserInfoBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean {
    private Object memeberId;
    private Object mobile;
    private Object remarkName;

    @SuppressWarnings("unchecked")
    public <T> T getMemeberId() { return (T) memeberId; }
    @SuppressWarnings("unchecked")
    public <T> T getMobile() { return (T) mobile; }
    @SuppressWarnings("unchecked")
    public <T> T getRemarkName() { return (T) remarkName; }
}
