package com.tuya.smart.event.stat.api;

import java.util.Map;

/** Given a link event's parameters as it ends (TuyaStatSdk.endEvent), returns the ones to report. */
public interface ILinkInterceptorCallback {
    Map<String, Object> onInterceptor(Map<String, Object> map);
}
