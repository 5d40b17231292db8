// Stand-in for the cloud SDK (not served): HomeResponseBean, written from its callers.
package com.tuya.sdk.home.bean;

public class HomeResponseBean {
    private Object gid;

    @SuppressWarnings("unchecked")
    public <T> T getGid() { return (T) gid; }
}
