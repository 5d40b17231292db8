package com.tuya.smart.alivesdk;

/**
 * Receives the face quality the native detector measured on a frame.
 */
public interface FaceQualityCallback {

    void faceQualityResultCb(boolean hasFace, float clarity, float illumination);
}
