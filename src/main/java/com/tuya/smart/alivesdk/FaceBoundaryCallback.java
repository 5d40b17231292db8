package com.tuya.smart.alivesdk;

/**
 * Receives where the face lies in a frame, as the native detector reports it.
 */
public interface FaceBoundaryCallback {

    void faceBoundaryResultCb(int hasFace, int hasFaceCentered, int isTooCloseToFrameBoundary, int isFarToFrameCenter, int suggestMoveFace);
}
