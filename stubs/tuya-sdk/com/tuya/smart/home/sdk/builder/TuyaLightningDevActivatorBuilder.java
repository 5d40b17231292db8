// Stand-in for the cloud SDK (not served): TuyaLightningDevActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaLightningDevActivatorBuilder {
    private java.util.List<com.tuya.smart.home.sdk.bean.LightningSearchBean> lightningSearchBeanList;
    private String token;
    private long timeOut;
    private com.tuya.smart.sdk.api.ITuyaDevActivatorListener listener;
    public TuyaLightningDevActivatorBuilder setLightningSearchBeanList(java.util.List<com.tuya.smart.home.sdk.bean.LightningSearchBean> arg0) { this.lightningSearchBeanList = arg0; return this; }
    public TuyaLightningDevActivatorBuilder setToken(String arg0) { this.token = arg0; return this; }
    public TuyaLightningDevActivatorBuilder setTimeOut(long arg0) { this.timeOut = arg0; return this; }
    public TuyaLightningDevActivatorBuilder setListener(com.tuya.smart.sdk.api.ITuyaDevActivatorListener arg0) { this.listener = arg0; return this; }
    public com.tuya.smart.sdk.api.ITuyaDevActivatorListener getListener() { return listener; }
}
