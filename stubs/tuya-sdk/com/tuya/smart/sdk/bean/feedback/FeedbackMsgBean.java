// Stand-in for the cloud SDK (not served): FeedbackMsgBean, written from its callers.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackMsgBean {
}
