package com.tuya.smart.camera.base.intercept;

/**
 * Told that a settings action may go on.
 */
public interface InterceptCallback {
    void onContinue();
}
