// Stand-in for the cloud SDK (not served): SharedUserInfoBean, a user a device is shared with.
package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean implements java.io.Serializable {
    private long memeberId;
    private String mobile;
    private String remarkName;

    public long getMemeberId() { return memeberId; }
    public void setMemeberId(long memeberId) { this.memeberId = memeberId; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
}
