// Stand-in for the cloud SDK (not served): LightningSearchBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class LightningSearchBean {
    public String pid;
    public String mac;
    public String serverId;
    public String uuid;

    public void setPid(String pid) { this.pid = pid; }
    public void setMac(String mac) { this.mac = mac; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getPid() { return pid; }
    public String getMac() { return mac; }
    public String getServerId() { return serverId; }
    public String getUuid() { return uuid; }
}
