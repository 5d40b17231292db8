// Stand-in for the cloud SDK (not served): one feedback conversation's messages, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;

import java.util.List;

public interface ITuyaFeedbackMsg {
    void getMsgList(ITuyaDataCallback<List<FeedbackMsgBean>> callback);
}
