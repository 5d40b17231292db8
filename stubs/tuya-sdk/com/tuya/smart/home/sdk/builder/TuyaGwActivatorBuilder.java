// Stand-in for the cloud SDK (not served): TuyaGwActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder implements java.io.Serializable {
    private Object context;
    private HgwBean hgwBean;
    private ITuyaSmartActivatorListener listener;
    private int timeOut;
    private String token;

    public TuyaGwActivatorBuilder setContext(Object arg0) { this.context = arg0; return this; }
    public TuyaGwActivatorBuilder setHgwBean(HgwBean arg0) { this.hgwBean = arg0; return this; }
    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener arg0) { this.listener = arg0; return this; }
    public TuyaGwActivatorBuilder setTimeOut(int arg0) { this.timeOut = arg0; return this; }
    public TuyaGwActivatorBuilder setTimeOut(long arg0) { this.timeOut = (int) arg0; return this; }
    public TuyaGwActivatorBuilder setToken(String arg0) { this.token = arg0; return this; }
    public String getToken() { return token; }
    public HgwBean getHgwBean() { return hgwBean; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}
