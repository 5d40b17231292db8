// Stand-in for the cloud SDK (not served): ITuyaFeedbackManager, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaFeedbackManager {
    default <T> T addFeedback(String arg0, String arg1, String arg2, int arg3, ITuyaDataCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addFeedback", arg0, arg1, arg2, arg3, arg4); return null; }
    default <T> T getFeedbackList(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getFeedbackList", arg0); return null; }
    default <T> T getFeedbackType(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getFeedbackType", arg0); return null; }
}
