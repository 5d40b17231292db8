// Stand-in for the cloud SDK (not served): HomeResponseBean, written from its callers.
package com.tuya.sdk.home.bean;

public class HomeResponseBean implements java.io.Serializable {
    private Object gid;

    @SuppressWarnings("unchecked")
    public <T> T getGid() { return (T) gid; }

    public void setGid(long gid) { this.gid = gid; }
}
