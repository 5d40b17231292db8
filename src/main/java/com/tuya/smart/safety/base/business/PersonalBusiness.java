/*
 * Builds session-bound requests to the cloud API, each at version 1.0. They read third-party
 * account bindings, unbind a third-party platform, change the multi-factor authentication setting
 * and fetch the linked cloud project list. Each request runs asynchronously and delivers its
 * parsed reply to a ResultListener.
 */
package com.tuya.smart.safety.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.personal.base.bean.CloudProjectBean;
import com.tuya.smart.safety.base.bean.ThirdBindInfo;

import java.util.ArrayList;

public class PersonalBusiness extends Business {
    private static final String API_COMMON_CONFIG = "tuya.m.app.build.common.get";
    private static final String API_USER_THIRD_BIND_INFO = "tuya.m.user.third.bind.info";
    private static final String API_USER_THIRD_UNBIND = "tuya.m.user.third.unbind";
    private static final String API_MESSAGE_USER_NEW = "tuya.m.user.msg.new";
    private static final String API_MESSAGE_HAS_READ = "tuya.m.msg.read.batch";
    private static final String API_MESSAGE_HAS_READ_ALL = "tuya.m.msg.read.all";
    private static final String API_MESSAGE_LIST = "tuya.m.msg.list";
    private static final String API_MESSAGE_NEW = "tuya.m.msg.new";
    private static final String API_MESSAGE_DELETE = "tuya.m.msg.remove";
    private static final String API_SETTING_USER_MFA = "tuya.m.user.mfa.setting";
    private static final String API_CAPP_LIST = "tuya.op.user.capp.list";


    /**
     * types is sent as one string, and the response array is parsed into ThirdBindInfo items.
     */
    public void getUserBindInfo(String types, ResultListener<ArrayList<ThirdBindInfo>> listener) {
        final TuyaApiParams apiParams = new ApiParams(API_USER_THIRD_BIND_INFO, "1.0");
        apiParams.putPostData("types", types);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdBindInfo.class, listener);

    }

    /**
     * mfaOn is posted unchanged under the key mfaOn, and the reply is read as a Boolean.
     */
    public void mfaUserSetting(ResultListener<Boolean> listener, Integer mfaOn) {
        final TuyaApiParams apiParams = new ApiParams(API_SETTING_USER_MFA, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("mfaOn", mfaOn);
        asyncRequestBoolean(apiParams, listener);

    }

    /**
     * Builds the same request as AuthManageBusiness.requestCappList, with the same API name,
     * version, session flag and result type.
     */
    public void requestCappList(ResultListener<ArrayList<CloudProjectBean>> listener) {
        final TuyaApiParams apiParams = new ApiParams(API_CAPP_LIST, "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, CloudProjectBean.class, listener);

    }

    /**
     * Unlike mfaUserSetting, this parses the reply through asyncRequest with Boolean.class rather
     * than asyncRequestBoolean.
     */
    public void unBindThirdPartyPlatform(String type, ResultListener<Boolean> listener) {
        final TuyaApiParams apiParams = new ApiParams(API_USER_THIRD_UNBIND, "1.0");
        apiParams.putPostData("type", type);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);

    }

}
