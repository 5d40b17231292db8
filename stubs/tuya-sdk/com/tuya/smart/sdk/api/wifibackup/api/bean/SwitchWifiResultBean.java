// Stand-in for the cloud SDK (not served): SwitchWifiResultBean, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class SwitchWifiResultBean {
}
