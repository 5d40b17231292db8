package com.tuya.smart.camera.base.intercept;

/**
 * Decides whether a click on a settings entry goes on: it calls the callback when it does.
 */
public interface IPanelActionIntercept {
    void isInterceptClick(String id, InterceptCallback callback);
}
