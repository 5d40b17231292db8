/*
 * Requests a device's details by id over the platform's API layer, handing back the raw JSON
 * object through the caller's listener.
 */
package com.tuya.smart.ipc.old.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class PanelMoreBusiness extends Business {
    public static final String TAG = "PanelMoreBusiness";
    public static final String API_QUERY_DEV_INFO = "tuya.m.device.get";

    public void queryDevInfo(String devId, final ResultListener<JSONObject> callback) {
        TuyaApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        // Marks this call with setSessionRequire(true), which the share requests do not set.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // Passes the request and listener to the inherited asyncRequest, with JSONObject as the
        // result type.
        asyncRequest(apiParams, JSONObject.class, callback);
    }
}
