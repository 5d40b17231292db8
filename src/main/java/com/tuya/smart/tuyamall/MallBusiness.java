/*
 * Sends one asynchronous, session-bound request to the mall site-access API with the given country
 * under input.site. The Boolean result or the failure goes to the optional listener.
 */
package com.tuya.smart.tuyamall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

final class MallBusiness extends Business {

    void showEntrance(final @NonNull String country, @Nullable final Business.ResultListener<Boolean> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("site", country);
        TuyaApiParams apiParams = new ApiParams("tuya.mall.app.site.app.access", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("input", jsonObject);
        // The response body is parsed as Boolean.class; a null listener means the result is simply
        // dropped.
        asyncRequest(apiParams, Boolean.class, listener);
    }

}
