// Stand-in for the cloud SDK (not served): TuyaGwSubDevActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class TuyaGwSubDevActivatorBuilder implements java.io.Serializable {
    private String devId;
    private ITuyaSmartActivatorListener listener;
    private Object timeOut;

    public void onActiveSuccess(DeviceBean devResp) {}
    public void onError(String errorCode, String errorMsg) {}
    public void onStep(String step, Object data) {}
    public TuyaGwSubDevActivatorBuilder setDevId(String arg0) { this.devId = arg0; return this; }
    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener arg0) { this.listener = arg0; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaGwSubDevActivatorBuilder setTimeOut(Object arg0) { this.timeOut = arg0; return this; }
    public String getDevId() { return devId; }
    public Object getTimeOut() { return timeOut; }
}
