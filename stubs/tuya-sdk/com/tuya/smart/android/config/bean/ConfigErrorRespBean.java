// Stand-in for the cloud SDK (not served): ConfigErrorRespBean, written from its callers.
package com.tuya.smart.android.config.bean;

public class ConfigErrorRespBean {
    public String id;
    public String uuid;
    public String name;
    public String iconUrl;
    public String errorCode;
    public String errorMsg;
}
