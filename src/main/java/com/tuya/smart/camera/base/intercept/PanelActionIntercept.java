package com.tuya.smart.camera.base.intercept;

/**
 * The settings list's click check: the app adds no checks of its own to the camera settings, so
 * every click goes on.
 */
public class PanelActionIntercept implements IPanelActionIntercept {

    @Override
    public void isInterceptClick(String id, InterceptCallback callback) {
        callback.onContinue();
    }
}
