// Stand-in for the cloud SDK (not served): TuyaCameraActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder implements java.io.Serializable {
    private ITuyaSmartCameraActivatorListener listener;
    private String password;
    private String ssid;
    private String token;

    private Object context;
    private long timeOut;
    public TuyaCameraActivatorBuilder setContext(Object arg0) { this.context = arg0; return this; }
    public TuyaCameraActivatorBuilder setTimeOut(long arg0) { this.timeOut = arg0; return this; }
    public ITuyaSmartCameraActivatorListener getListener() { return listener; }
    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener arg0) { this.listener = arg0; return this; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public String getToken() { return token; }
    public TuyaCameraActivatorBuilder setPassword(String arg0) { this.password = arg0; return this; }
    public TuyaCameraActivatorBuilder setSsid(String arg0) { this.ssid = arg0; return this; }
    public TuyaCameraActivatorBuilder setToken(String arg0) { this.token = arg0; return this; }
}
