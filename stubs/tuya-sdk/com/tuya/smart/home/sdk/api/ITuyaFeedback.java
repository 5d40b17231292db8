// Stand-in for the cloud SDK (not served): ITuyaFeedback, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaFeedback {
    default ITuyaFeedbackManager getFeedbackManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaFeedbackManager.class); }
    default <T> T getFeedbackMsg(String arg0, int arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getFeedbackMsg", arg0, arg1); return null; }
}
