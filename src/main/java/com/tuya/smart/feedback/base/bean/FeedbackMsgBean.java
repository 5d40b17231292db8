package com.tuya.smart.feedback.base.bean;

/** One message of a feedback conversation, as the SDK gives it (content, ctime). */
public class FeedbackMsgBean extends com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean {
}
