// Stand-in for the cloud SDK (not served): ApiBean, one call of a batch request (its name, version and posted values).
package com.tuya.smart.android.network.bean;

import com.tuya.smart.android.network.TuyaApiParams;

public class ApiBean implements java.io.Serializable {
    private transient TuyaApiParams params;

    public ApiBean() {}
    public ApiBean(TuyaApiParams arg0) { params = arg0; }

    public TuyaApiParams params() { return params; }
}
