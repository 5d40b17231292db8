package com.tuya.smart.statsdkapi.intercept;

import java.util.Map;

/** The stat SDK's hook on a link event's parameters as it ends (AnalysisManager.endEvent): returns the ones to report. */
public interface ILinkInterceptor {
    Map<String, Object> onInterceptor(Map<String, Object> map);
}
