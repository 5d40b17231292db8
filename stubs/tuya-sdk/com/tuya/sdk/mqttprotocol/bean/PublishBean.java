// Stand-in for the cloud SDK (not served): PublishBean, written from its callers.
package com.tuya.sdk.mqttprotocol.bean;

public class PublishBean implements java.io.Serializable {
    private String data;
    private String gwId;
    private int protocol;
    private String pv;
    private long t;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public void setProtocol(int protocol) { this.protocol = protocol; }
    public void setPv(String pv) { this.pv = pv; }
    public void setT(long t) { this.t = t; }
}
