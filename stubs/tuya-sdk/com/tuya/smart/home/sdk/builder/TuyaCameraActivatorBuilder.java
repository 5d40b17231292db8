// Stand-in for the cloud SDK (not served): TuyaCameraActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder implements java.io.Serializable {
    private ITuyaSmartCameraActivatorListener listener;
    private String password;
    private String ssid;
    private String token;

    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener arg0) { this.listener = arg0; return this; }
    public TuyaCameraActivatorBuilder setPassword(String arg0) { this.password = arg0; return this; }
    public TuyaCameraActivatorBuilder setSsid(String arg0) { this.ssid = arg0; return this; }
    public TuyaCameraActivatorBuilder setToken(String arg0) { this.token = arg0; return this; }
}
