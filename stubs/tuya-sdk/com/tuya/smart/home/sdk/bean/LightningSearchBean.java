// Stand-in for the cloud SDK (not served): LightningSearchBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class LightningSearchBean {
    public String pid;
    public String mac;
    public String serverId;
    public String uuid;
}
