/*
 * Wraps the message-center server calls: the message list, marking messages read in batches or all
 * at once, the two "new message" checks, and deletion. Each method builds an ApiParams with the
 * API name and version, marks it as needing a session, adds its fields and hands it to one of
 * Business's async helpers. Results arrive later on the ResultListener. The list and delete calls
 * use version 2.0 and the others 1.0.
 */
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.message.base.bean.MessageHasNew;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;

public class PersonalBusiness extends Business {
    private static final String API_MESSAGE_HAS_READ_ALL = "tuya.m.msg.read.all";
    private static final String API_MESSAGE_HAS_READ = "tuya.m.msg.read.batch";
    private static final String API_MESSAGE_LIST = "tuya.m.msg.list";
    private static final String API_MESSAGE_USER_NEW = "tuya.m.user.msg.new";
    private static final String API_MESSAGE_NEW = "tuya.m.msg.new";
    private static final String API_MESSAGE_DELETE = "tuya.m.msg.remove";
    private static final String API_COMMON_CONFIG = "tuya.m.app.build.common.get";
    private static final String API_SETTING_USER_MFA = "tuya.m.user.mfa.setting";


    /**
     * 请求消息列表
     *
     * @param listener
     */
    public void requestMessageList(final ResultListener<ArrayList<MessageBean>> listener) {
        // The list API is called at version 2.0, and each element is parsed as a MessageBean.
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_LIST, "2.0");
        urlBuilder.setSessionRequire(true);
        asyncArrayList(urlBuilder, MessageBean.class, listener);
    }


    /**
     * 批量已读消息
     *
     * @param msgType
     * @param ids
     * @param listener
     */
    public void hasReadMessageList(int msgType, String ids, final ResultListener<Boolean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_HAS_READ, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("msgType", msgType);
        // A null or empty ids string is left out completely rather than sent empty, so the request
        // then carries only msgType.
        if (ids != null && !ids.isEmpty()) {
            urlBuilder.putPostData("ids", ids);
        }

        asyncRequestBoolean(urlBuilder, listener);
    }

    /**
     * 所有未读消息已读
     *
     * @param msgType
     * @param listener
     */
    public void hasReadAllMessage(int msgType, final ResultListener<Boolean> listener) {
        // Only msgType is sent here. There is no id filter, so the read-all applies to the whole
        // category.
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_HAS_READ_ALL, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("msgType", msgType);

        asyncRequestBoolean(urlBuilder, listener);
    }


    /**
     * Fetches the tuya.m.msg.new result parsed as a MessageHasNew object. requestMessageUserNew,
     * below, calls a different API and gets back a single Boolean.
     */
    public void requestMessageNew(final ResultListener<MessageHasNew> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_NEW, "1.0");
        urlBuilder.setSessionRequire(true);
        asyncRequest(urlBuilder, MessageHasNew.class, listener);
    }

    public void requestMessageUserNew(final ResultListener<Boolean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_USER_NEW, "1.0");
        urlBuilder.setSessionRequire(true);
        asyncRequestBoolean(urlBuilder, listener);
    }

    /**
     * The ids and msgSrcIds filters are optional and independent. Each is sent only when non-null
     * and non-empty, so either one, both or neither can accompany msgType.
     */
    public void deleteMessageList(int msgType, String ids, String msgSrcIds, final ResultListener<Boolean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_MESSAGE_DELETE, "2.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("msgType", msgType);
        if (ids != null && !ids.isEmpty()) {
            urlBuilder.putPostData("ids", ids);
        }
        if (msgSrcIds != null && !msgSrcIds.isEmpty()) {
            urlBuilder.putPostData("msgSrcIds", msgSrcIds);
        }
        asyncRequestBoolean(urlBuilder, listener);
    }




}
