/*
 * Builds and sends the requests for the personal area: message status, list, deletion and read
 * marks, the common config, the multi-factor setting, third-party integrations and the
 * health-center entry. Each method creates an ApiParams from one endpoint name and a fixed
 * version, sets whether a session is needed, and adds any post data. It then passes the request to
 * one of the inherited async helpers together with the caller's listener. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.tuya.smart.personal.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.message.base.bean.MessageHasNew;
import com.tuya.smart.personal.ui.base.bean.ThirdIntegrationBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;

public class PersonalBusiness extends Business {

    /**
     * Endpoint names used as the API name of each ApiParams; every method below pairs exactly one
     * of them with its own version string.
     */
    private static final String API_MESSAGE_NEW = "tuya.m.msg.new";
    private static final String API_MESSAGE_LIST = "tuya.m.msg.list";
    private static final String API_MESSAGE_DELETE = "tuya.m.msg.remove";
    private static final String API_MESSAGE_HAS_READ = "tuya.m.msg.read.batch";
    private static final String API_MESSAGE_USER_NEW = "tuya.m.user.msg.new";
    private static final String API_MESSAGE_HAS_READ_ALL = "tuya.m.msg.read.all";
    private static final String API_COMMON_CONFIG = "tuya.m.app.build.common.get";
    private static final String API_SETTING_USER_MFA = "tuya.m.user.mfa.setting";
    private static final String API_THIRD_PARTY_INFO = "tuya.m.app.third.party.info";
    private static final String API_HEALTH_CENTER_HOME = "tuya.m.health.center.home.get";

    /**
     * Version 1.0 of the user-new-message endpoint with no post data; asyncRequestBoolean reduces
     * the reply to a Boolean for the listener.
     */
    public void requestMessageUserNew(ResultListener<Boolean> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_USER_NEW, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, responseListener);
    }

    /**
     * @description get the message list from server.
     */
    public void requestMessageList(ResultListener<ArrayList<MessageBean>> responseListener) {
        // Version 2.0 of the list endpoint; asyncArrayList parses the reply as an array of
        // MessageBean and delivers it as an ArrayList.
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_LIST, "2.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, MessageBean.class, responseListener);
    }

    /**
     * @description delete messages on the server; ids and msgSrcIds are only sent when not empty.
     */
    public void deleteMessageList(int msgType, String ids, String msgSrcIds, ResultListener<Boolean> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_DELETE, "2.0");
        apiParams.setSessionRequire(true);
        // msgType goes into every delete request. For example, ids "" with msgSrcIds "7" sends
        // only msgType and msgSrcIds, with no empty ids key.
        apiParams.putPostData("msgType", msgType);
        if (null != ids && !ids.isEmpty()) {
            apiParams.putPostData("ids", ids);
        }

        if (null != msgSrcIds && !msgSrcIds.isEmpty()) {
            apiParams.putPostData("msgSrcIds", msgSrcIds);
        }

        asyncRequestBoolean(apiParams, responseListener);
    }

    /**
     * @description after message get from list, we need to record the read status in server for other ways to connect with server.
     */
    public void hasReadMessageList(int msgType, String ids, ResultListener<Boolean> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_HAS_READ, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("msgType", msgType);
        // A null or empty ids string leaves the key out, as in the delete call, so the batch-read
        // request then carries only msgType.
        if (null != ids && !ids.isEmpty()) {
            apiParams.putPostData("ids", ids);
        }
        asyncRequestBoolean(apiParams, responseListener);
    }

    /**
     * @description after message get from list, we need to record the read status in server for other ways to connect with server.
     */
    public void hasReadAllMessage(int msgType, ResultListener<Boolean> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_HAS_READ_ALL, "1.0");
        apiParams.setSessionRequire(true);
        // The read-all endpoint takes only the message type and no ids.
        apiParams.putPostData("msgType", msgType);
        asyncRequestBoolean(apiParams, responseListener);
    }

    /**
     * @description check whether there are new messages.
     */
    public void requestMessageNew(ResultListener<MessageHasNew> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_MESSAGE_NEW, "1.0");
        apiParams.setSessionRequire(true);
        // Unlike the boolean helpers, asyncRequest parses the reply into a MessageHasNew bean of
        // the given class.
        asyncRequest(apiParams, MessageHasNew.class, responseListener);
    }

    /**
     * 获取配置信息
     */
    public void requestCommonConfig(ResultListener<CommonConfigBean> callback) {
        TuyaApiParams apiParams = new ApiParams(API_COMMON_CONFIG, "1.0");
        // This is the only request in this class with the session requirement switched off.
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, CommonConfigBean.class, callback);
    }

    /**
     * 设置用户下 multi-factor authentication 开启关闭
     */
    public void mfaUserSetting(ResultListener<Boolean> callback, Integer mfaOn) {
        TuyaApiParams apiParams = new ApiParams(API_SETTING_USER_MFA, "1.0");
        apiParams.setSessionRequire(true);
        // mfaOn is a boxed Integer and is put into the post data as given; the callback receives
        // only the Boolean outcome.
        apiParams.putPostData("mfaOn", mfaOn);
        asyncRequestBoolean(apiParams, callback);
    }

    /**
     * 获取第三方集成
     */
    public void requestThirdIntegration(ResultListener<ArrayList<ThirdIntegrationBean>> callback) {
        // Version 4.0 of the third-party info endpoint; the reply is parsed into a list of
        // ThirdIntegrationBean.
        TuyaApiParams apiParams = new ApiParams(API_THIRD_PARTY_INFO, "4.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, callback);
    }

    /**
     * 获取首页入口
     */
    public void requestHealthHome(ResultListener<Boolean> callback) {
        TuyaApiParams apiParams = new ApiParams(API_HEALTH_CENTER_HOME, "1.0");
        apiParams.setSessionRequire(true);
        // The health-center home reply is reduced to a Boolean by asyncRequestBoolean rather than
        // parsed into a bean.
        asyncRequestBoolean(apiParams, callback);
    }
}
