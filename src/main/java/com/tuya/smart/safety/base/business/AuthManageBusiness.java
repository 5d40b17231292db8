/*
 * Issues two session-bound calls to the cloud API, both at version 1.0. One fetches the list of
 * linked cloud projects, parsed into CloudProjectBean items. The other unbinds one project by
 * cappId and appUserId and reports a Boolean. Both run asynchronously and deliver their results
 * through the given ResultListener.
 */
package com.tuya.smart.safety.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.personal.base.bean.CloudProjectBean;

import java.util.ArrayList;

public class AuthManageBusiness extends Business {
    private static final String API_UNBIND_CAPP = "tuya.op.user.capp.unbind";
    private static final String API_CAPP_LIST = "tuya.op.user.capp.list";


    public void requestCappList(ResultListener<ArrayList<CloudProjectBean>> listener) {
        final TuyaApiParams apiParams = new ApiParams(API_CAPP_LIST, "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, CloudProjectBean.class, listener);

    }

    /**
     * Both ids are sent as post data without checks here; the reply is parsed as a Boolean result.
     */
    public void unBindCapp(ResultListener<Boolean> listener, String cappId, String appUserId) {
        final TuyaApiParams apiParams = new ApiParams(API_UNBIND_CAPP, "1.0");
        apiParams.putPostData("cappId", cappId);
        apiParams.putPostData("appUserId", appUserId);
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, listener);
    }

}
