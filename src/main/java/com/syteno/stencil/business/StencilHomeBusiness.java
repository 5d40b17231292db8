package com.syteno.stencil.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.Map;

/** Cloud calls a panel page asks for by name (bridge action apiRequest). */
public class StencilHomeBusiness extends Business {

    /** Calls the cloud's API for the device with the page's post data (a JSON object), answered as an object. */
    public void apiRequest4Json(String gwId, String devId, String api, String version, String postData,
                                ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams(api, TextUtils.isEmpty(version) ? "1.0" : version);
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        if (!TextUtils.isEmpty(postData)) {
            for (Map.Entry<String, Object> entry : JSON.parseObject(postData).entrySet()) {
                params.putPostData(entry.getKey(), entry.getValue());
            }
        }
        asyncRequest(params, JSONObject.class, listener);
    }
}
