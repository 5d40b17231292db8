/*
 * Fetches a token from the server for the page. getToken returns at once, and the ResultListener
 * completes the handler later, exactly once per call. The result is a serialized Response carrying
 * either success plus data, or an error code plus message.
 */
package com.tuya.smart.jsbridge.api;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.business.bean.Response;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public class TokenApi extends BaseApi {
    private final static String TAG = "TokenApi";


    /**
     * One BrowserBusiness per TokenApi instance, shared by every getToken call on it.
     */
    BrowserBusiness browserBusiness = new BrowserBusiness();

    public TokenApi(SafeHandler handler) {
        super(handler);
    }

    @JavascriptInterface
    public void getToken(Object object, final CompletionHandler<String> handler) {
        browserBusiness.getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                // Server or network failure is reported as REQUEST_SERVER_FAIL, with the server's
                // error message.
                Response response = new Response();
                response.setErrorCode(Response.REQUEST_SERVER_FAIL);
                response.setErrorMsg(bizResponse.getErrorMsg());
                handler.complete(JSON.toJSONString(response));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                Response response = new Response();
                // A success with no body becomes REQUEST_SERVER_NO_DATA and keeps the server's
                // message.
                if (result == null) {
                    response.setErrorCode(Response.REQUEST_SERVER_NO_DATA);
                    response.setErrorMsg(bizResponse.getErrorMsg());
                    handler.complete(JSON.toJSONString(response));
                } else {
                    String token = result.getString("token");
                    // Only "token" is passed on, inside a new object; a result {"token":"abc"}
                    // yields data {"token":"abc"}, and any other fields are dropped.
                    if (token != null) {
                        response.setSuccess(true);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", token);
                        response.setData(jsonObject);
                        handler.complete(JSON.toJSONString(response));
                    } else {
                        // A body without a token is also NO_DATA, but with an empty message,
                        // because the server reported success.
                        response.setErrorCode(Response.REQUEST_SERVER_NO_DATA);
                        response.setErrorMsg("");
                        handler.complete(JSON.toJSONString(response));
                    }
                }
            }
        });
    }
}
