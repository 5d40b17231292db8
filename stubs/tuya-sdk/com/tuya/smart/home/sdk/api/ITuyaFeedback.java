// Stand-in for the cloud SDK (not served): ITuyaFeedback, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaFeedback {
    default ITuyaFeedbackManager getFeedbackManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaFeedbackManager.class); }
    default ITuyaFeedbackMsg getFeedbackMsg(String hdId, int hdType) { return com.tuya.smart.home.sdk.CloudCalls.feedbackMessages(hdId, hdType); }
}
