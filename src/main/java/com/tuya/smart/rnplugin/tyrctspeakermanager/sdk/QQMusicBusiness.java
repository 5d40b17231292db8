/*
 * Sends three session-bound requests to the cloud speech-token API: one fetches a token, one binds
 * an account token and one removes the binding. All three carry the same type value. Each goes
 * through Business.asyncRequest, which parses the result into the given class and hands it to the
 * listener.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean.AuthToken;

/**
 * QQ Music cloud business process
 */
public class QQMusicBusiness extends Business {

    /**
     * Sent as "type" in every request. The bind call carries it inside its JSON payload instead.
     */
    private static final int DINGDANG_TYPE = 1;

    public void getQQToken(ResultListener<AuthToken> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.ai.speech.token.getToken", "1.0");
        apiParams.putPostData("type", DINGDANG_TYPE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, AuthToken.class, listener);
    }

    public void requestBindQQ(String openId, String accessToken, Long expiresIn, Long tokenTime, ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.ai.speech.token.binding", "1.0");
        JSONObject object = new JSONObject();
        object.put("openId", openId);
        object.put("accessToken", accessToken);
        object.put("type", DINGDANG_TYPE);
        object.put("expiresIn", expiresIn);
        object.put("time", tokenTime);
        // The bind fields travel as one JSON string under a single post key, unlike the flat
        // "type" field of the other two calls.
        apiParams.putPostData("parameterJson", object.toJSONString());
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void unbindQQ(ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.ai.speech.token.unbinding", "1.0");
        apiParams.putPostData("type", DINGDANG_TYPE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
