// Stand-in for the cloud SDK (not served): TuyaQRCodeActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaQRCodeActivatorBuilder implements java.io.Serializable {
    private String uuid;

    private long homeId;
    private Object context;
    private long timeOut;
    private com.tuya.smart.sdk.api.ITuyaSmartActivatorListener listener;
    public TuyaQRCodeActivatorBuilder setHomeId(long arg0) { this.homeId = arg0; return this; }
    public TuyaQRCodeActivatorBuilder setContext(Object arg0) { this.context = arg0; return this; }
    public TuyaQRCodeActivatorBuilder setTimeOut(long arg0) { this.timeOut = arg0; return this; }
    public TuyaQRCodeActivatorBuilder setListener(com.tuya.smart.sdk.api.ITuyaSmartActivatorListener arg0) { this.listener = arg0; return this; }
    public com.tuya.smart.sdk.api.ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaQRCodeActivatorBuilder setUuid(String arg0) { this.uuid = arg0; return this; }
    public String getUuid() { return uuid; }
    public long getHomeId() { return homeId; }
}
