// Stand-in for the cloud SDK (not served): TuyaBlueMeshActivatorBuilder, written from its callers.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;

public class TuyaBlueMeshActivatorBuilder implements java.io.Serializable {
    private BlueMeshBean blueMeshBean;
    private java.util.List searchDeviceBeans;
    private int timeOut;
    private ITuyaBlueMeshActivatorListener tuyaBlueMeshActivatorListener;
    private String version;
    private String wifiPassword;
    private String wifiSsid;

    public void onError(String mac, String errorCode, String errorMsg) {}
    public void onFinish() {}
    public void onSuccess(String mac, DeviceBean subDevBean) {}
    public TuyaBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean arg0) { this.blueMeshBean = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setSearchDeviceBeans(java.util.List arg0) { this.searchDeviceBeans = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setTimeOut(int arg0) { this.timeOut = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setTuyaBlueMeshActivatorListener(ITuyaBlueMeshActivatorListener arg0) { this.tuyaBlueMeshActivatorListener = arg0; return this; }
    private long homeId;
    public TuyaBlueMeshActivatorBuilder setHomeId(long arg0) { this.homeId = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setVersion(String arg0) { this.version = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setWifiPassword(String arg0) { this.wifiPassword = arg0; return this; }
    public TuyaBlueMeshActivatorBuilder setWifiSsid(String arg0) { this.wifiSsid = arg0; return this; }
}
