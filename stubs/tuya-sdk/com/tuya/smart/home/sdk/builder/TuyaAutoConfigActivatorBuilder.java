// Stand-in for the cloud SDK (not served): TuyaAutoConfigActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaAutoConfigActivatorBuilder {
    private Object context;
    private java.util.List<String> devIds;
    private String token;
    private long timeOut;
    private com.tuya.smart.sdk.api.ITuyaSmartActivatorListener listener;
    public TuyaAutoConfigActivatorBuilder setContext(Object arg0) { this.context = arg0; return this; }
    public TuyaAutoConfigActivatorBuilder setDevIds(java.util.List<String> arg0) { this.devIds = arg0; return this; }
    public TuyaAutoConfigActivatorBuilder setToken(String arg0) { this.token = arg0; return this; }
    public TuyaAutoConfigActivatorBuilder setTimeOut(long arg0) { this.timeOut = arg0; return this; }
    public TuyaAutoConfigActivatorBuilder setListener(com.tuya.smart.sdk.api.ITuyaSmartActivatorListener arg0) { this.listener = arg0; return this; }
    public com.tuya.smart.sdk.api.ITuyaSmartActivatorListener getListener() { return listener; }
}
