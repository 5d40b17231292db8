package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Whether the camera recognises faces: its `ipc_face_detection` data point (a camera without it
 * can't).
 */
public class CameraFaceDetectModel extends BaseFaceModel {

    private static final String DP_FACE_DETECTION = "ipc_face_detection";

    public enum AIRecognitionState {
        UNSUPPORTED, CLOSED, OPENED
    }

    public CameraFaceDetectModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    public AIRecognitionState getRecognitionState() {
        if (mMQTTCamera == null || !mMQTTCamera.querySupportByDPCode(DP_FACE_DETECTION)) {
            return AIRecognitionState.UNSUPPORTED;
        }
        return isOpenFace() ? AIRecognitionState.OPENED : AIRecognitionState.CLOSED;
    }

    public boolean isOpenFace() {
        return mMQTTCamera != null && Boolean.TRUE.equals(mMQTTCamera.queryValueByDPCode(DP_FACE_DETECTION, Boolean.class));
    }

    public void setOpenFace(boolean open) {
        if (mMQTTCamera != null) {
            mMQTTCamera.publishDP(DP_FACE_DETECTION, open, null);
        }
    }
}
