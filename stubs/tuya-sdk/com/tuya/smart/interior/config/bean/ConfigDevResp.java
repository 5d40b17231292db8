// Stand-in for the cloud SDK (not served): ConfigDevResp, written from its callers.
package com.tuya.smart.interior.config.bean;

public class ConfigDevResp {
    public java.util.List<com.tuya.smart.interior.device.bean.GwDevResp> successDevices;
    public java.util.List<com.tuya.smart.android.config.bean.ConfigErrorRespBean> errorDevices;
}
