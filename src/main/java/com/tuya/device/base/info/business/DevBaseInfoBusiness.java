/*
 * Wraps the device and group info cloud requests. Each method builds request params from an API
 * name and version, marks the request as needing a session, and adds the ids and values as post
 * data. It then hands the params to the inherited asyncRequest, which parses the response into the
 * given class and reports it to the listener.
 */
package com.tuya.device.base.info.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class DevBaseInfoBusiness extends Business {
    public static final String TAG = "PanelMoreBusiness";

    /**
     * Asks for the device info record of devId and returns it to the listener as a raw JSON
     * object. Nothing here inspects it.
     */
    public void isDefaultIcon(String devId, ResultListener<JSONObject> resultListener) {
        TuyaApiParams params = new ApiParams("tuya.m.device.info.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        asyncRequest(params, JSONObject.class, resultListener);
    }

    /**
     * Same shape as isDefaultIcon, but calls the icon reset API for devId.
     */
    public void resetDefaultIcon(String devId, ResultListener<JSONObject> resultListener) {
        TuyaApiParams params = new ApiParams("tuya.m.device.icon.reset", "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        asyncRequest(params, JSONObject.class, resultListener);
    }

    /**
     * devId is always sent. name and imgUrl are each added only when non-empty, so passing null or
     * "" for one of them leaves that field out of the update.
     */
    public void uploadDevice(String devId, String name, String imgUrl, ResultListener<String> resultListener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.update", "1.2");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        if (!TextUtils.isEmpty(name)) {
            apiParams.putPostData("name", name);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            apiParams.putPostData("icon", imgUrl);
        }
        asyncRequest(apiParams, String.class, resultListener);
    }

    /**
     * Unlike uploadDevice, imgUrl is sent as given, with no empty check.
     */
    public void uploadGroupImg(long groupId, String imgUrl, ResultListener<String> resultListener) {
        TuyaApiParams tuyaHomeApiParams = new ApiParams("tuya.m.device.group.icon.update",
                "1.0");
        tuyaHomeApiParams.setSessionRequire(true);
        tuyaHomeApiParams.putPostData("groupId", groupId);
        tuyaHomeApiParams.putPostData("icon", imgUrl);
        asyncRequest(tuyaHomeApiParams, String.class, resultListener);
    }
}
