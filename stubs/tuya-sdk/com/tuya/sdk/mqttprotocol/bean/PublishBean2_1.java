// Stand-in for the cloud SDK (not served): PublishBean2_1, written from its callers.
package com.tuya.sdk.mqttprotocol.bean;

public class PublishBean2_1 implements java.io.Serializable {
    private Object data;
    private int protocol;
    private int s;
    private long t;

    public void setData(Object data) { this.data = data; }
    public void setProtocol(int protocol) { this.protocol = protocol; }
    public void setS(int s) { this.s = s; }
    public void setT(long t) { this.t = t; }
}
