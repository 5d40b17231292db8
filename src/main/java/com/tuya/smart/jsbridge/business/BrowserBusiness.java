/*
 * Wraps the server API calls used by the hybrid browser. Each public method builds ApiParams from
 * an API name constant and version "1.0", adds any post data or session flag, and hands it to the
 * inherited asynchronous request. Results arrive only through the listener; nothing is returned
 * directly.
 */
package com.tuya.smart.jsbridge.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.jsbridge.data.WhiteListData;

public class BrowserBusiness extends Business {
    /**
     * Server API names; each method below pairs one with version "1.0".
     */
    private static final String API_SERVICE_MOBILE_VOICE_TIMES_COUNT = "tuya.m.mobile.voice.times.count";
    private static final String API_GET_CONFIG_HOST = "tuya.m.client.conf.get";
    private static final String API_URL_GET_CONFIG_HOST = "tuya.m.client.url.conf.get";
    private static final String API_DOMAIN_QUERY = "tuya.ia.app.domain.query";

    private static final String API_STORAGE_UPLOAD_SIGN = "tuya.m.storage.upload.sign";

    private static final String API_TOKEN_GET = "tuya.m.token.get";


    /**
     * 获取tel服务额度
     */
    public void getTelServiceCount(final ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_SERVICE_MOBILE_VOICE_TIMES_COUNT, "1.0");
        asyncRequest(apiParams, resultListener);
    }

    /**
     * 获取tel服务排队信息
     */
    public void getBuyTelServiceQueue(final ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_DOMAIN_QUERY, "1.0");
        // This post field scopes the domain query API to the "mobile_alarm" business.
        apiParams.putPostData("bizCode", "mobile_alarm");
        asyncRequest(apiParams, resultListener);
    }

    /**
     * 获取config主机列表
     */
    public void getConfigHost(final ResultListener<JSONObject> resultListener) {
        TuyaApiParams apiParams = new ApiParams(API_GET_CONFIG_HOST, "1.0");
        // Marks the request as requiring a session, as getHostWhiteList does; the other calls here
        // leave this unset.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, resultListener);
    }

    /**
     * 获取h5主机白名单数据
     */
    public void getHostWhiteList(final ResultListener<WhiteListData> resultListener) {
        ApiParams apiParams = new ApiParams(API_URL_GET_CONFIG_HOST, "1.0");
        apiParams.setSessionRequire(true);
        // Parsed into WhiteListData through the typed overload below, not into a raw JSONObject.
        asyncRequest(apiParams, WhiteListData.class, resultListener);
    }


    /**
     * 获取token
     */
    public void getToken(final ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_TOKEN_GET, "1.0");
        asyncRequest(apiParams, resultListener);
    }

    /**
     * Typed helper that delegates to the inherited four-argument asyncRequest, passing null as the
     * third argument.
     */
    public <T> void asyncRequest(ApiParams apiParams, Class<T> clazz, ResultListener<T> resultListener) {
        asyncRequest(apiParams, clazz, null, resultListener);
    }

}
