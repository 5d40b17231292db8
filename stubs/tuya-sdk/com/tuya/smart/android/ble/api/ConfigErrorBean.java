// Stand-in for the cloud SDK (not served): ConfigErrorBean, written from its callers.
package com.tuya.smart.android.ble.api;

public class ConfigErrorBean {
    public String errorCode;
    public String errorMsg;
    public String iconUrl;
    public String devId;
    public String name;
}
