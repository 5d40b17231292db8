package com.tuya.smart.alivesdk;

/**
 * Receives the liveness verification result that the native detector reports through BridgeNative.
 */
public interface AlgCallback {

    void verifyResultCb(int result, int action, FrameData frame);
}
