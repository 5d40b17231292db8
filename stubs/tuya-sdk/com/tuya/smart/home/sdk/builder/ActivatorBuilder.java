// Stand-in for the cloud SDK (not served): ActivatorBuilder: the settings of a Wi-Fi pairing run.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder<T> implements java.io.Serializable {
    private ActivatorModelEnum activatorModel;
    private Object context;
    private ITuyaSmartActivatorListener listener;
    private String password;
    private String ssid;
    private Object timeOut;
    private String token;

    public ActivatorBuilder<T> setActivatorModel(ActivatorModelEnum arg0) { this.activatorModel = arg0; return this; }
    public ActivatorBuilder<T> setContext(Object arg0) { this.context = arg0; return this; }
    public ActivatorBuilder<T> setListener(ITuyaSmartActivatorListener arg0) { this.listener = arg0; return this; }
    public ActivatorBuilder<T> setPassword(String arg0) { this.password = arg0; return this; }
    public ActivatorBuilder<T> setSsid(String arg0) { this.ssid = arg0; return this; }
    public ActivatorBuilder<T> setTimeOut(Object arg0) { this.timeOut = arg0; return this; }
    public ActivatorBuilder<T> setToken(String arg0) { this.token = arg0; return this; }
    public ActivatorModelEnum getActivatorModel() { return activatorModel; }
    public Object getContext() { return context; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public String getPassword() { return password; }
    public String getSsid() { return ssid; }
    public Object getTimeOut() { return timeOut; }
    public String getToken() { return token; }
}
