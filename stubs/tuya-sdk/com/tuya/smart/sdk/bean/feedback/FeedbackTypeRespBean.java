// Stand-in for the cloud SDK (not served): FeedbackTypeRespBean, written from its callers.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackTypeRespBean {
}
