// Stand-in for the cloud SDK (not served): ApiBean, written from its callers.
package com.tuya.smart.android.network.bean;

import com.tuya.smart.android.network.TuyaApiParams;

public class ApiBean implements java.io.Serializable {
    public ApiBean() {}
    public ApiBean(TuyaApiParams arg0) {}
}
